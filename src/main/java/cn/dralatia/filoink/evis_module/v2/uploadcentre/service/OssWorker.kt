/*
 * Runs one multipart upload per task id, using the bucket, object key and URL that OssClient
 * provides, and reports each upload that finishes. addTask builds the request and a completion
 * callback, cancels any earlier upload under the same id, starts the new upload and keeps its
 * handle in runningTasks. The callback removes that entry and passes either the object URL or the
 * error to resultCallback. release cancels every handle, and cancelled uploads report nothing, so
 * no result arrives for them.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.service

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.blankj.utilcode.util.LogUtils

import java.util.concurrent.ConcurrentHashMap

/**
 * Uploads local files to OSS as multipart uploads, one per task id. Progress goes to
 * progressCallback and the outcome to resultCallback, both on the SDK's threads.
 */
class OssWorker(
    private val progressCallback: OSSProgressCallback<MultipartUploadRequest<*>>,
    private val resultCallback: OssUploadResultCallback
) {

    companion object {
        /**
         * 1 MiB parts: a 5.5 MiB file is sent in six parts, the last one half a part.
         */
        private const val PART_SIZE = 1024 * 1024L
    }

    data class OssTask(val taskId: String, val localFilePath: String)

    interface OssUploadResultCallback {
        fun onOssFail(task: OssTask, err: Throwable?)
        fun onOssSuccess(task: OssTask, ossUrl: String)
    }

    private val oss = OssClient.newClient()

    /**
     * Written from the caller's thread and from the SDK's callback threads, hence a concurrent
     * map.
     */
    private val runningTasks = ConcurrentHashMap<String, OSSAsyncTask<CompleteMultipartUploadResult>>()

    /**
     * Adding a task id that is still uploading cancels that upload and starts again.
     */
    fun addTask(taskId: String, localFilePath: String) {
        val task = OssTask(taskId, localFilePath)
        val objectKey = OssClient.getObjectKey(taskId, localFilePath)
        val request = MultipartUploadRequest<MultipartUploadRequest<*>>(OssClient.bucket, objectKey, localFilePath)
        request.partSize = PART_SIZE
        request.progressCallback = progressCallback
        // The old upload is cancelled before the new one starts; its failure callback then returns
        // at the cancel check, so it does not report a result.
        runningTasks.remove(taskId)?.cancel()
        val callback = object : OSSCompletedCallback<MultipartUploadRequest<*>, CompleteMultipartUploadResult> {
            override fun onSuccess(request: MultipartUploadRequest<*>?, result: CompleteMultipartUploadResult?) {
                runningTasks.remove(taskId)
                resultCallback.onOssSuccess(task, OssClient.getObjectUrl(objectKey))
            }

            override fun onFailure(
                request: MultipartUploadRequest<*>?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // A cancelled upload (replaced or released) reports nothing.
                if (clientException?.isCanceledException == true) return
                // The entry is removed before reporting, so a result handler that calls addTask
                // again finds no finished handle to cancel.
                runningTasks.remove(taskId)
                LogUtils.e("OssWorker", task, clientException, serviceException)
                // clientException covers local and network errors, and serviceException covers
                // errors the server answered with; whichever is set is passed on, and it may be
                // null.
                resultCallback.onOssFail(task, clientException ?: serviceException)
            }
        }
        runningTasks[taskId] = oss.asyncMultipartUpload(request, callback)
    }

    /**
     * Cancels every running upload.
     */
    fun release() {
        runningTasks.values.forEach { it.cancel() }
        runningTasks.clear()
    }
}
