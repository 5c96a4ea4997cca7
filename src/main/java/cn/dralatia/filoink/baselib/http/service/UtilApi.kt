package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.utils.PublicIPDTO

import io.reactivex.Observable

import retrofit2.http.GET

interface UtilApi {

  /**
   * The public IP the server sees the request come from. Read as a property (`utilApi.netIp`),
   * and every read is a new request.
   */
  @get:GET("v2/util/publicIp")
  val netIp: Observable<FLResult<PublicIPDTO>>

}
