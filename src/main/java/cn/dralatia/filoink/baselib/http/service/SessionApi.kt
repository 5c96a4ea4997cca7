package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.SessionRequest
import cn.dralatia.filoink.baselib.dto.SubSessionRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Password logins. Each answers with the session token as data.
 */
interface SessionApi {

  @POST("v2/session")
  suspend fun session2(@Body body: SessionRequest): FLResult<String>

  /**
   * A sub-account logs in with its user name instead of a phone number.
   */
  @POST("v2/session/sub")
  suspend fun sessionSub(@Body body: SubSessionRequest): FLResult<String>

  @POST("v2/session")
  fun session(@Body body: SessionRequest): Single<FLResult<String>>

}
