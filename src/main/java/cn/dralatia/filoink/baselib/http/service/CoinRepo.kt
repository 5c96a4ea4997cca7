/*
 * Wraps the coin-order refund check, refund and payment calls with RxHttp. Each returns an
 * Observable parsed by ResponseParser into FLResult. The refund calls take a numeric order id,
 * while payment takes an order number string.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.order.CoinRefundDTO
import cn.dralatia.filoink.baselib.dto.order.CreateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.PayOrderDTO
import cn.dralatia.filoink.baselib.http.parser.ResponseParser

import io.reactivex.Observable

import rxhttp.wrapper.param.RxHttp

object CoinRepo {

  fun checkOrderRefund(orderId: Long): Observable<FLResult<Any>> {
    // The id goes into the query string here, while orderRefund sends it inside a CoinRefundDTO
    // body.
    return RxHttp.get("v2/coinOrder/refund/check")
      .addQuery("orderId", orderId)
      .asParser(ResponseParser(Any::class.java))
  }

  fun orderRefund(orderId: Long): Observable<FLResult<Any>> {
    return RxHttp.postBody("v2/coinOrder/refund")
      .setBody(CoinRefundDTO(orderId))
      .asParser(ResponseParser(Any::class.java))
  }

  fun payOrderNow(orderNo: String): Observable<FLResult<CreateOrderDTO>> {
    return RxHttp.postBody("v2/coinOrder/pay")
      .setBody(PayOrderDTO(orderNo))
      .asParser(ResponseParser(CreateOrderDTO::class.java))
  }

}
