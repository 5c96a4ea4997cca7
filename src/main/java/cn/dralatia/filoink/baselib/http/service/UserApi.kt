package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.BindEmailRequest
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.dto.ModifyPwdRequest
import cn.dralatia.filoink.baselib.dto.ModifyUsernameRequest
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

  @GET("v2/user/profile")
  fun profile(): Observable<FLResult<ProfileResponse>>

  /**
   * The changes to the account answer with the updated profile.
   */
  @PUT("v2/user/email")
  fun email(@Body body: BindEmailRequest): Single<FLResult<ProfileResponse>>

  @PUT("v2/user/username")
  fun username(@Body body: ModifyUsernameRequest): Single<FLResult<ProfileResponse>>

  /**
   * The body is the uploaded file as the upload answered it.
   */
  @PUT("v2/user/avatar")
  fun avatar2(@Body body: FileResponse): Observable<FLResult<ProfileResponse>>

  /**
   * Register, reset and modify answer with a new session token.
   */
  @POST("v2/user/register")
  fun register(@Body body: RegisterOrResetRequest): Single<FLResult<String>>

  @PUT("v2/user/resetPwd")
  fun resetPwd(@Body body: RegisterOrResetRequest): Single<FLResult<String>>

  @PUT("v2/user/password")
  fun modifyPwd(@Body body: ModifyPwdRequest): Single<FLResult<String>>

  /**
   * May this account start evidence of this type. A null type is left out of the query.
   */
  @GET("v2/user/verify")
  fun verify(@Query("type") type: Int?): Observable<FLResult<Any>>

}
