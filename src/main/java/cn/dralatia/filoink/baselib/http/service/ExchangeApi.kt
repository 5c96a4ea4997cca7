/*
 * Declares one coroutine Retrofit endpoint for the coin exchange. Because it is a suspend
 * function, it returns FLResult directly and throws on a network failure or an HTTP failure.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.exchange.ExchangeCoinReq
import cn.dralatia.filoink.baselib.dto.exchange.ExchangeCoinResp

import retrofit2.http.Body
import retrofit2.http.POST

interface ExchangeApi {
  @POST("v2/exchange/obtain")
  suspend fun exchangeCoin(@Body body: ExchangeCoinReq): FLResult<ExchangeCoinResp>
}
