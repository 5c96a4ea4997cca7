/*
 * Declares the single Retrofit endpoint that fetches the shared app configuration as a cold
 * Observable of FLResult.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.config.AppConfig

import io.reactivex.Observable

import retrofit2.http.GET

interface ConfigApi {

  @GET("v2/conf/common")
  fun getAppConfig(): Observable<FLResult<AppConfig>>

}
