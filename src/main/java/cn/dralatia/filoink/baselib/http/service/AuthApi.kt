/*
 * Declares the Retrofit endpoints under v2/esign that verify a person or an organization. Each
 * method returns a cold RxJava Observable, so no request is sent until it is subscribed. Every
 * reply is wrapped in FLResult, and a Unit type marks the calls whose payload is not read.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthFaceDetectUrl
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.dto.auth.BankSearchList
import cn.dralatia.filoink.baselib.dto.auth.OrgInfoResponse
import cn.dralatia.filoink.baselib.dto.auth.VerifyAmountBody

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AuthApi {

  @GET("v2/esign")
  fun getAuthInfo(): Observable<FLResult<AuthInfoResp>>

  @POST("v2/esign/person")
  fun verifyPerson(@Body body: AuthVerifyReq): Observable<FLResult<AuthFaceDetectUrl>>

  @POST("v2/esign/orgInfo")
  fun verifyOrg(@Body body: HashMap<String, Any>): Observable<FLResult<Unit>>

  @GET("v2/esign/orgInfo")
  fun getOrgInfo(): Observable<FLResult<OrgInfoResponse>>

  @GET("v2/esign/org/bankInfo")
  fun searchBankByName(@Query("keyword") keyword: String): Observable<FLResult<BankSearchList>>

  @PUT("v2/esign/orgVerifyRandomAmount")
  fun verifyAmount(@Body body: VerifyAmountBody): Observable<FLResult<Unit>>


  @PUT("v2/esign/orgReturnPrevious")
  fun orgVerifyReturnPrevious(): Observable<FLResult<Unit>>

  @PUT("v2/esign/orgReStartRandomPay")
  fun resetAmount(): Observable<FLResult<Unit>>

}
