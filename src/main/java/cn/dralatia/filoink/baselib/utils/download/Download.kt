/*
 * run() adds this object as a lifecycle observer and enqueues one call on a shared client.
 * OkHttp's callback thread copies the body into the file, and each step is posted to the main
 * thread through notifyProgress or notifyFailed. Posts read call and progressListener when they
 * run, so after onDestroy nothing more is delivered.
 */
package cn.dralatia.filoink.baselib.utils.download

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.File
import java.io.IOException

/**
 * Downloads url into targetFilePaty with OkHttp, off the main thread. Progress, or the failure,
 * reaches the listener on the main thread. The download is cancelled when the lifecycle is
 * destroyed.
 */
class Download(
    private val url: String,
    private val lifecycle: Lifecycle,
    private val targetFilePaty: String
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Created on first use and shared by every Download.
         */
        private val client by lazy { OkHttpClient() }
    }

    private var progressListener: ProgressListener? = null

    /**
     * Kept so onDestroy can cancel it and posts can check whether it was cancelled.
     */
    private var call: Call? = null

    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    fun run() {
        // Posted because a Lifecycle accepts observers only on the main thread, while run() may be
        // called from any thread.
        ThreadUtils.runOnUiThread { lifecycle.addObserver(this) }
        val newCall = client.newCall(Request.Builder().url(url).build())
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("Download", url, e)
                notifyFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        LogUtils.e("Download", url, it.code)
                        notifyFailed()
                        return
                    }
                    // A missing body ends the download without any progress or failed post.
                    val body = it.body ?: return
                    val total = body.contentLength()
                    val file = File(targetFilePaty)
                    file.parentFile?.mkdirs()
                    var read = 0L
                    try {
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8 * 1024)
                                var n = input.read(buffer)
                                while (n != -1) {
                                    output.write(buffer, 0, n)
                                    read += n
                                    // One post per read of up to 8 KB, each with the running count
                                    // and done false.
                                    notifyProgress(read, total, false)
                                    n = input.read(buffer)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        LogUtils.e("Download", url, e)
                        notifyFailed()
                        return
                    }
                    // Sent after both streams are closed, so the file is complete when done
                    // arrives.
                    notifyProgress(read, total, true)
                }
            }
        })
    }

    private fun notifyProgress(read: Long, total: Long, done: Boolean) {
        ThreadUtils.runOnUiThread {
            // Also false while call is null; if cancel breaks a read with IOException,
            // notifyFailed's same check drops the failed post it causes.
            if (call?.isCanceled() == false) {
                progressListener?.update(read, total, done)
            }
        }
    }

    private fun notifyFailed() {
        ThreadUtils.runOnUiThread {
            if (call?.isCanceled() == false) {
                progressListener?.failed()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        call?.cancel()
        progressListener = null
        lifecycle.removeObserver(this)
    }
}
