/*
 * Declares Retrofit endpoints for forensic capture. They cover environment checks, photo evidence,
 * starting and stopping the RTMP stream, and media sessions with start, chain push, evidence and
 * done calls. Return styles differ: most methods give cold Observables, two give a Call that the
 * caller must execute or enqueue, and one is a suspend function.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ForensicsDetailResponse
import cn.dralatia.filoink.baselib.dto.RoomIdDTO
import cn.dralatia.filoink.baselib.dto.RtmpRequest
import cn.dralatia.filoink.baselib.dto.evidence.EnvCheckDTO
import cn.dralatia.filoink.baselib.dto.evidence.RtmpUrlInfoDTO
import cn.dralatia.filoink.baselib.dto.forensics.EndForensicsInchainMediaDTO
import cn.dralatia.filoink.baselib.dto.forensics.StartForensicsDTO
import cn.dralatia.filoink.baselib.dto.forensics.StartForensicsResp
import cn.dralatia.filoink.baselib.dto.forensics.UploadForensicsInchainMediaDTO
import cn.dralatia.filoink.baselib.dto.forensics.UploadForensicsMediaDTO

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ForensicsApi {
  @POST("v2/forensics/phoneEnvCheckReturn")
  fun checkEnv(@Body body: EnvCheckDTO): Observable<FLResult<Any>>

  @POST("v2/forensics/photo")
  fun addPhoto(@Body body: EvidenceRequest): Observable<FLResult<Any>>

  @GET("v2/forensics/details")
  fun detail(@Query("forensicsId") id: String): Observable<FLResult<ForensicsDetailResponse>>

  @POST("v2/forensics/rtmp")
  fun getRtmpUrl(@Body body: RtmpRequest): Observable<FLResult<RtmpUrlInfoDTO>>

  @POST("v2/forensics/rtmp/done/manual")
  fun stopRtmp(@Body id: RoomIdDTO): Observable<FLResult<Any>>

  @POST("v2/forensics/media")
  fun startForensics(@Body body: StartForensicsDTO): Observable<FLResult<StartForensicsResp>>

  @POST("v2/forensics/media/client/chain")
  fun pushMediaInchain(
    @Body body: UploadForensicsInchainMediaDTO
  ): Observable<FLResult<Any>>

  @POST("v2/forensics/media/client/evidence")
  fun endMediaInchain(
    @Body body: EndForensicsInchainMediaDTO
  ): Call<FLResult<Any>>

  /**
   * Posts to the same path as suspendUploadForensics. This Call form sends nothing until execute
   * or enqueue is invoked.
   */
  @POST("v2/forensics/media/done")
  fun uploadForensics(@Body body: UploadForensicsMediaDTO): Call<FLResult<Any>>

  /**
   * Returns FLResult directly. It throws on a network failure or a non-2xx HTTP status instead of
   * returning an error result.
   */
  @POST("v2/forensics/media/done")
  suspend fun suspendUploadForensics(@Body body: UploadForensicsMediaDTO): FLResult<out Any>
}
