/*
 * Turns local files, content URIs and live forensic sessions into evidence records on the server,
 * pairing each action with a one-shot device location. Most upload methods zip a file upload with
 * getLocationTask, keep the first pair, then post a request with the uploaded file, coordinates as
 * strings and the Android ID. Session methods fetch a location before starting a session or asking
 * for an RTMP URL. Stopping and in-chain pushes call the API directly. The two execute()-based
 * methods block the calling thread. Results are unwrapped by handle() or handleResult.
 */
package cn.dralatia.filoink.evis_module.content

import android.content.Context
import android.net.Uri

import cn.dralatia.android.qulocation.QuLocation
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.dto.RoomIdDTO
import cn.dralatia.filoink.baselib.dto.RtmpRequest
import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO
import cn.dralatia.filoink.baselib.dto.evidence.AddCopyrightEvidenceDTO
import cn.dralatia.filoink.baselib.dto.evidence.RtmpUrlInfoDTO
import cn.dralatia.filoink.baselib.dto.forensics.EndForensicsInchainMediaDTO
import cn.dralatia.filoink.baselib.dto.forensics.StartForensicsDTO
import cn.dralatia.filoink.baselib.dto.forensics.StartForensicsResp
import cn.dralatia.filoink.baselib.dto.forensics.UploadForensicsInchainMediaDTO
import cn.dralatia.filoink.baselib.dto.forensics.UploadForensicsMediaDTO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.network.handleResult
import cn.dralatia.filoink.network.FileRepository

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

/**
 * Open for subclassing. Each instance creates its own EvidenceApi and ForensicsApi from
 * QuClient.INSTANCE and its own FileRepository.
 */
open class BaseEvidenceRepo {
    val evidenceApi: EvidenceApi =
        QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    val fileRepository: FileRepository = FileRepository()
    private val forensicsApi: ForensicsApi =
        QuClient.INSTANCE.provideApi(ForensicsApi::class.java)

    /**
     * Asks QuLocation for a single fix (onceLocation true) with address lookup enabled. Both
     * subscription and observation are on IO threads, so the flatMap steps that callers chain onto
     * this run off the main thread.
     */
    fun getLocationTask(context: Context): Observable<AMapLocation> {
        return QuLocation.Builder(context)
            .needAddress(true)
            .interval(3000)
            .onceLocation(true)
            .build()
            .locate()
            .subscribeOnIO()
            .observeOn(Schedulers.io())
    }

    fun uploadPhoto(
        file: File,
        type: Int,
        evidenceName: String,
        photoTime: Long
    ): Observable<Any> {
        // The upload and the location run side by side. zipWith emits only when both have produced
        // a value, and take(1) ends the chain after the first pair, so addPhoto is called at most
        // once. photoTime is passed through unchanged; the other upload paths send null or omit
        // it.
        return fileRepository.uploadFile(file, type)
            .zipWith(
                getLocationTask(Utils.getApp()),
                BiFunction<FileResponse, AMapLocation, Pair<FileResponse, AMapLocation>> { f, l -> Pair(f, l) }
            )
            .take(1)
            .subscribeOnIO()
            .flatMap {
                forensicsApi.addPhoto(
                    body = EvidenceRequest(
                        name = evidenceName,
                        file = it.first,
                        type = type,
                        lat = it.second.latitude.toString(),
                        lng = it.second.longitude.toString(),
                        uuid = DeviceUtils.getAndroidID(),
                        mobileEnvVO = MobileEnvVO.build(),
                        photoTime = photoTime
                    )
                )
            }
            .handle()
    }

    fun uploadUriThenCreate(
        uri: Uri,
        type: Int,
        evidenceName: String
    ): Observable<Any> {
        // Unlike uploadPhoto, handle() is not applied here because addEvidenceTask already applies
        // it to its own result. The content argument is null, so the record is described only by
        // the uploaded file.
        return fileRepository.uploadUri(uri, type)
            .zipWith(
                getLocationTask(Utils.getApp()),
                BiFunction<FileResponse, AMapLocation, Pair<FileResponse, AMapLocation>> { f, l -> Pair(f, l) }
            )
            .take(1)
            .flatMap { addEvidenceTask(it.second, evidenceName, null, it.first, type) }
            .subscribeOnIO()
    }

    fun addCopyrightEvidence(
        uri: Uri,
        evidenceName: String,
        propertyType: Int  // 财产权种类
    ): Observable<Any> {
        return fileRepository.uploadUri(uri, CategoryType.Copyright.type)
            .zipWith(
                getLocationTask(Utils.getApp()),
                BiFunction<FileResponse, AMapLocation, Pair<FileResponse, AMapLocation>> { f, l -> Pair(f, l) }
            )
            .take(1)
            .flatMap { (file, location) ->
                val dto = AddCopyrightEvidenceDTO(
                    file = file,
                    lat = location.latitude.toString(),
                    lng = location.longitude.toString(),
                    name = evidenceName,
                    propertyType = propertyType,
                    uuid = DeviceUtils.getAndroidID()
                )
                evidenceApi.addCopyrightEvidence(dto)
            }
            .handle()
            .subscribeOnIO()
    }

    fun uploadAiPen(
        file: File
    ): Observable<Any> {
        // These captured locals carry values between sequential flatMap steps. The location is
        // fetched first and the upload starts only after it arrives, unlike the parallel zip used
        // by the other upload methods. fileResp is assigned but only forwarded.
        var location: AMapLocation? = null
        var fileResp: FileResponse? = null
        return getLocationTask(Utils.getApp())
            .subscribeOnIO()
            .observeOn(Schedulers.io())
            .flatMap {
                location = it
                fileRepository.uploadFile(file, CategoryType.File.type)
            }
            .flatMap {
                fileResp = it
                // location is non-null here because the first flatMap assigns it before it returns
                // the upload that feeds this step.
                addAiPenEvidence(location!!, null, fileResp)
            }
    }

    /**
     * Shared by uploadUriThenCreate, and callable directly for text-only evidence by passing
     * content and leaving file null. The coordinates are sent as decimal strings, and photoTime is
     * always null on this path.
     */
    fun addEvidenceTask(
        location: AMapLocation,
        evidenceName: String,
        content: String? = null,
        file: FileResponse? = null,
        type: Int
    ): Observable<Any> {
        return evidenceApi.addEvidence(
            body = EvidenceRequest(
                name = evidenceName,
                file = file,
                content = content,
                type = type,
                lat = location.latitude.toString(),
                lng = location.longitude.toString(),
                uuid = DeviceUtils.getAndroidID(),
                mobileEnvVO = MobileEnvVO.build(),
                photoTime = null
            )
        ).handle()
    }

    // add ai pen
    fun addAiPenEvidence(
        location: AMapLocation,
        content: String? = null,
        file: FileResponse? = null
    ): Observable<Any> {
        // Always sends a null name and the File category type, so callers cannot choose either.
        return evidenceApi.addAiPenEvidence(
            body = EvidenceRequest(
                name = null,
                file = file,
                content = content,
                type = CategoryType.File.type,
                lat = location.latitude.toString(),
                lng = location.longitude.toString(),
                uuid = DeviceUtils.getAndroidID(),
                mobileEnvVO = MobileEnvVO.build(),
                photoTime = null
            )
        ).handle()
    }


    /**
     * The StartForensicsDTO arguments are positional: latitude, longitude, name, type, Android ID.
     * doOnError only prints the stack trace, and the error still reaches the subscriber.
     */
    fun startForensics(name: String, type: Int): Observable<StartForensicsResp> {
        return getLocationTask(Utils.getApp())
            .flatMap {
                forensicsApi.startForensics(
                    StartForensicsDTO(
                        it.latitude.toString(),
                        it.longitude.toString(),
                        name,
                        type,
                        DeviceUtils.getAndroidID()
                    )
                )
            }
            .handle()
            .doOnError { it.printStackTrace() }
    }

    /**
     * This is the same location-first pattern as startForensics, but the RtmpRequest also carries
     * the mobile environment snapshot.
     */
    fun getRtmpUrl(name: String, type: Int): Observable<RtmpUrlInfoDTO> {
        return getLocationTask(Utils.getApp())
            .flatMap {
                forensicsApi.getRtmpUrl(
                    RtmpRequest(
                        name = name,
                        type = type,
                        lat = it.latitude.toString(),
                        lng = it.longitude.toString(),
                        uuid = DeviceUtils.getAndroidID(),
                        mobileEnvVO = MobileEnvVO.build()
                    )
                )
            }
            .handle()
            .doOnError { it.printStackTrace() }
    }

    private fun encrypt(rtmp: String): String {
        val uri = Uri.parse(rtmp)
        val builder = StringBuilder()
        uri.queryParameterNames.forEach {
            LogUtils.d("queryParameterNames", it, uri.getQueryParameter(it))
            val queryParameter = uri.getQueryParameter(it) ?: ""
            builder.append(queryParameter)
        }
        val phone = SpfDelight.INSTANCE.state.profileState.profile.phone
        builder.append(phone.substring(phone.length - 4, phone.length))
        LogUtils.d("md", builder)
        val sign = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(builder.toString().toByteArray()), false).subSequence(10, 15)
        val signedUrl = "$rtmp&sig=$sign"
        LogUtils.d(signedUrl)
        return signedUrl
    }

    /**
     * Returns the raw FLResult without handle(), so the caller has to inspect success itself.
     */
    fun stopRtmp(id: String): Observable<FLResult<Any>> {
        return forensicsApi.stopRtmp(
            RoomIdDTO(
                id
            )
        )
    }

    @Throws(IOException::class)
    fun uploadForensics(
        uploadForensicsDTO: UploadForensicsMediaDTO
    ): Any {
        // Runs synchronously on the calling thread, and network failures surface as IOException.
        // body() is null for unsuccessful HTTP responses, in which case the !! throws
        // NullPointerException before handleResult can unwrap the result.
        val response = forensicsApi.uploadForensics(uploadForensicsDTO).execute()
        return response.body()!!.handleResult()
    }

    fun uploadForensicsInchain(
        uploadForensicsDTO: UploadForensicsInchainMediaDTO
    ): Observable<Any> {
        // This is the asynchronous counterpart to uploadForensics. The in-chain push is subscribed
        // on IO and its result is unwrapped by handle().
        return forensicsApi.pushMediaInchain(uploadForensicsDTO)
            .subscribeOnIO()
            .handle()
    }

    @Throws(IOException::class)
    fun endForensicsInchain(
        uploadForensicsDTO: EndForensicsInchainMediaDTO
    ): Any {
        // This behaves like uploadForensics. It blocks, throws IOException on transport failure,
        // and throws on a null body before handleResult runs.
        val response = forensicsApi.endMediaInchain(uploadForensicsDTO).execute()
        return response.body()!!.handleResult()
    }


}
