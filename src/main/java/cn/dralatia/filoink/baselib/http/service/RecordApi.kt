/*
 * Declares Retrofit endpoints that page phone call records, read a call's recording status and
 * start a recorded call.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLPageData
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.record.PhoneRecordListVO
import cn.dralatia.filoink.baselib.dto.record.PhoneRecordStatusDTO
import cn.dralatia.filoink.baselib.dto.record.StartRecordCallDTO
import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RecordApi {
  /**
   * The Kotlin name listId maps to the finalItemId query key. When it is null, Retrofit leaves the
   * key out of the URL.
   */
  @GET("v2/record/log")
  fun getPhoneRecords(
    @Query("finalItemId") listId: String?,
    @Query("pageSize") pageSize: Int,
  ):
    Observable<FLResult<FLPageData<PhoneRecordListVO>>>

  /**
   * callId is non-null, so this request always carries the key, unlike the paging key above.
   */
  @GET("v2/record/status")
  fun getRecordStatus(
    @Query("callId") callId: String
  ): Observable<FLResult<PhoneRecordStatusDTO>>

  @POST("v2/record/call")
  fun startRecordCall(@Body body: StartRecordCallDTO): Observable<FLResult<StartRecordCallResp>>
}
