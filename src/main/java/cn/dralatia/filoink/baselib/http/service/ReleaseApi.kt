/*
 * Retrofit service: each subscription sends one GET to v2/release/latest and emits the FLResult
 * envelope holding the latest release.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo

import io.reactivex.Observable

import retrofit2.http.GET

interface ReleaseApi {

  @GET("v2/release/latest")
  fun getLastRelease(): Observable<FLResult<LastReleaseInfo>>

}
