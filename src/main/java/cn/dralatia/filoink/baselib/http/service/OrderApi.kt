/*
 * Declares Retrofit endpoints for coin consumption logs, coin orders and goods, plus order lookup
 * and order creation. The list calls pass a lastId value with a page size rather than a page
 * number.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLPageData
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.order.ConsumeItemListDTO
import cn.dralatia.filoink.baselib.dto.order.CreateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.OrderCreateReq
import cn.dralatia.filoink.baselib.dto.order.OrderGoodsListItem
import cn.dralatia.filoink.baselib.dto.order.OrderListItemDTO
import cn.dralatia.filoink.baselib.dto.order.OrderQueryDTO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

  @GET("v2/consume/log")
  fun getConsumeList(
    @Query("lastId") lastID: String,
    @Query("pageSize") pageSize: Int,
  ):
    Observable<FLResult<FLPageData<ConsumeItemListDTO>>>

  /**
   * isRefund is written into the query string as true or false.
   */
  @GET("v2/coinOrder/list")
  fun getOrderList(
    @Query("lastId") lastID: String,
    @Query("pageSize") pageSize: Int,
    @Query("isRefund") isRefund: Boolean,
  ): Observable<FLResult<FLPageData<OrderListItemDTO>>>

  /**
   * Both parameters are nullable, and Retrofit omits a null query value, so a call with nulls
   * sends neither lastId nor pageSize.
   */
  @GET("v2/goods/list")
  fun getGoodsList(
    @Query("lastId") lastID: String?,
    @Query("pageSize") pageSize: Int?
  ): Observable<FLResult<FLPageData<OrderGoodsListItem>>>

  @GET("v2/coinOrder/orderInfo")
  fun queryOrderInfo(@Query("id") orderId: Long): Observable<FLResult<OrderQueryDTO>>

  @POST("v2/coinOrder/create")
  fun createOrder(@Body body: OrderCreateReq): Observable<FLResult<CreateOrderDTO>>

}
