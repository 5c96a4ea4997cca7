/*
 * Uploads a File or a content Uri through FileApi.file2 as one multipart part named "files",
 * tagged with a caller-supplied type. The envelope is unwrapped with handle(). The API proxy is
 * obtained once per repository instance.
 */
package cn.dralatia.filoink.network

import android.net.Uri
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.baselib.utils.ContentUriRequestBody
import cn.dralatia.filoink.baselib.utils.FileUtil
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileRepository {
    private val fileApi = QuClient.INSTANCE.provideApi(FileApi::class.java)

    fun uploadFile(file: File, type: Int): Observable<FileResponse> =
        fileApi.file2(file.toFormData(), type).handle()

    fun uploadUri(uri: Uri, type: Int): Observable<FileResponse> =
        fileApi.file2(uri.toFormData(), type).handle()

    private fun File.toFormData(): MultipartBody.Part {
        // The whole file becomes the body under a generic multipart media type.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), this)
        // The server sees "file." plus the extension, so photo.jpg is sent as file.jpg and a file
        // with no extension as "file.".
        return MultipartBody.Part.createFormData("files", "file.$extension", requestBody)
    }

    private fun Uri.toFormData(): MultipartBody.Part {
        val contentResolver = Utils.getApp().contentResolver
        // The body reads from the content resolver, so the Uri needs no copy to a local file.
        val requestBody = ContentUriRequestBody(contentResolver, this)
        val fileName = FileUtil.getFileName(this)
        return MultipartBody.Part.createFormData("files", "$fileName", requestBody)
    }
}
