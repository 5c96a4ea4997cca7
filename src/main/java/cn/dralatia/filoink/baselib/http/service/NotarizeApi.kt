/*
 * Declares the single notarize endpoint, which posts a NotarizeRequest and returns a cold
 * Observable of FLResult with an untyped payload.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.NotarizeRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface NotarizeApi {
  @POST("v2/notarize")
  fun notarize(@Body body: NotarizeRequest): Observable<FLResult<Any>>
}
