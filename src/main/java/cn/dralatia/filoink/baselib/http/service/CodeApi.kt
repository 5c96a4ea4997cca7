/*
 * Declares Retrofit endpoints that request and check phone or email verification codes. Each
 * returns a cold Observable of FLResult<Any>, so the payload has no declared type.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.GetEmailCodeRequest
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CodeApi {

  @POST("v2/code/phone")
  fun code(@Body body: GetSmsCodeRequest): Observable<FLResult<Any>>

  @POST("v2/code/phoneVerify")
  fun verifyCode(@Body body: VerifySmsCodeRequest): Observable<FLResult<Any>>

  @POST("v2/code/email")
  fun verifyEmail(@Body body: GetEmailCodeRequest): Observable<FLResult<Any>>

}
