package cn.dralatia.filoink.baselib.http.service

import android.net.Uri

import androidx.core.util.Consumer

import cn.dralatia.filoink.baselib.dto.CopyrightId
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.UploadFileInfo
import cn.dralatia.filoink.baselib.dto.copyright.CopyrightUploadDto
import cn.dralatia.filoink.baselib.dto.utils.CopyrightSubmitResp
import cn.dralatia.filoink.baselib.http.parser.ResponseParser

import com.blankj.utilcode.util.Utils

import io.reactivex.Observable

import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

object EvidenceRepo {

  fun uploadCopyrightFile(
    filePath: String,
    evidenceFileNo: String,
    uploadListener: Consumer<Progress>?
  ): Observable<FLResult<UploadFileInfo>> {

    // The branch below changes this form builder in place, because the results of addFile and
    // addPart are never reassigned.
    val json = RxHttp.postForm("v2/evidence/property/uploadFile")
    // Absolute paths are plain files, anything else is treated as a content Uri
    if (filePath.startsWith("/")) {
      json.addFile("file", filePath)
    } else {
      // Utils.getApp() supplies the application context used to resolve the Uri. An empty or
      // relative path also lands here and is parsed as a Uri.
      json.addPart(Utils.getApp(), "file", Uri.parse(filePath))
    }
    return json
      .add("evidenceFileNo", evidenceFileNo)
      .upload {
        uploadListener?.accept(it)
      }
      .asParser(ResponseParser(UploadFileInfo::class.java))
  }

  fun getCopyrightNum(): Observable<FLResult<CopyrightId>> {

    return RxHttp.get("v2/evidence/getNumber")
      .asParser(ResponseParser(CopyrightId::class.java))

  }

  fun submitCopyrightFile(dto: CopyrightUploadDto): Observable<FLResult<CopyrightSubmitResp>> {
    return RxHttp.postBody("v2/evidence/property/multi/add")
      .setBody(dto)
      .asParser(ResponseParser(CopyrightSubmitResp::class.java))
  }
}
