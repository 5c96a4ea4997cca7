/*
 * Declares Retrofit endpoints that list, read and add evidence records, check commands and request
 * data confirmation. Most paths sit under v2, while the confirmation calls use api/cfmt/v1. Every
 * method returns a cold Observable of FLResult, so nothing is sent until it is subscribed.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.DataConfirmURLDTO
import cn.dralatia.filoink.baselib.dto.EvidenceDetailResponse
import cn.dralatia.filoink.baselib.dto.EvidenceListResponse
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.FLPageData
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.evidence.AddCopyrightEvidenceDTO
import cn.dralatia.filoink.baselib.dto.evidence.GetConfirmDTO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EvidenceApi {
  /**
   * Paging here uses a page number plus a page size, unlike the lastId lists in OrderApi. All
   * three values go into the query string as given.
   */
  @GET("v2/evidence/list")
  fun evidence(
    @Query("page") pageNum: Int,
    @Query("pageSize") pageSize: Int,
    @Query("type") type: Int
  ): Observable<FLResult<FLPageData<EvidenceListResponse.Element>>>

  @GET("v2/evidence/details")
  fun detail(@Query("evidenceId") id: String): Observable<FLResult<EvidenceDetailResponse>>

  @POST("v2/evidence/add")
  fun addEvidence(@Body body: EvidenceRequest): Observable<FLResult<Any>>

  @POST("v2/evidence/property/add")
  fun addCopyrightEvidence(@Body body: AddCopyrightEvidenceDTO): Observable<FLResult<Any>>

  @POST("v2/evidence/aipen")
  fun addAiPenEvidence(@Body body: EvidenceRequest): Observable<FLResult<Any>>


  /**
   * The result carries no data, so callers read the outcome only from the FLResult status.
   */
  @GET("v2/command")
  fun checkCommand(@Query("id") id: String, @Query("type") type: Int): Observable<FLResult<Any>>

  @POST("api/cfmt/v1/confirmation")
  fun getConfirmUrl(@Body confirm: GetConfirmDTO): Observable<FLResult<DataConfirmURLDTO>>


  /**
   * Posts the same body type to the same path as getConfirmUrl, so the two produce identical
   * requests.
   */
  @POST("api/cfmt/v1/confirmation")
  fun dataConfirm(@Body dataConfirmDto: GetConfirmDTO): Observable<FLResult<DataConfirmURLDTO>>

  @POST("api/cfmt/v1/confirmation/exist")
  fun dataConfirmCheck(@Body dataConfirmDto: GetConfirmDTO): Observable<FLResult<DataConfirmURLDTO>>

}
