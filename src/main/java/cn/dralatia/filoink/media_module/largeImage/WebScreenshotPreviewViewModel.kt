/*
 * Drives the large-image preview. download streams a raw image into a given file and turns the
 * byte fractions into progress-bar states. save fetches the image through Glide's cache, copies it
 * into the public Pictures directory and registers it with MediaStore. Each flow is wrapped by
 * execute, so its Async result lands in seeRawRequest or saveRequest.
 */
package cn.dralatia.filoink.media_module.largeImage

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.io.File

class WebScreenshotPreviewViewModel(state: WebScreenshotPreviewState) : BaseViewModel<WebScreenshotPreviewState>(state) {

    private val fileApi = QuClient.INSTANCE.provideApi(FileApi::class.java)

    /**
     * Resets the bar to idle with a label that carries the given size in parentheses; for example,
     * size "2.4MB" makes the label end in "(2.4MB)".
     */
    fun setSize(size: String) {
        setState {
            copy(progress = ProgressBar.State.IDLE("查看原图 ($size)"))
        }
    }

    /**
     * Each fraction from saveToLocal shows DOWNLOADING on the bar, a failure falls back to a plain
     * idle bar, and completion marks it SUCCEED.
     */
    fun download(rawUrl: String, outputFile: File) {
        execute(
            fileApi.stream(rawUrl).flatMap { body ->
                saveToLocal(body, outputFile)
            }.subscribeOnIO()
                .doOnError {
                    setState { copy(progress = ProgressBar.State.IDLE()) }
                }
                .doOnNext {
                    setState {
                        copy(progress = ProgressBar.State.DOWNLOADING(it))
                    }
                }
                .doOnComplete {
                    setState { copy(progress = ProgressBar.State.SUCCEED) }
                }
        ) {
            copy(seeRawRequest = it)
        }
    }

    fun save(context: Context, rawUrl: String) {
        execute(
            Observable.create<File> {
                try {
                    // Blocks the IO thread until Glide has the image in its disk cache, then emits
                    // that cached file.
                    it.onNext(GlideApp.with(context).downloadOnly().load(rawUrl).submit().get())
                } catch (e: Throwable) {
                    it.onError(e)
                }
                it.onComplete()
            }.subscribeOnIO().map {
                val directoryName = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString()
                FileUtils.createOrExistsDir(directoryName)
                // The copy takes the cached file's name plus .jpg and overwrites any earlier copy
                // with the same name.
                val publicFile = it.copyTo(File(directoryName, it.name + ".jpg"), true)
                val values = ContentValues()
                // Storing the absolute path in DATA lets the media store index the copy, so
                // galleries can list it.
                values.put(MediaStore.Images.Media.DATA, publicFile.absolutePath)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                Utils.getApp().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                Unit
            }) {
            copy(saveRequest = it)
        }
    }

    /**
     * Copies the body to dest in 2048-byte chunks and emits the running fraction after each write.
     * It completes when read returns zero or less. Any read or write failure becomes onError, and
     * use closes both streams.
     */
    private fun saveToLocal(responseBody: ResponseBody, dest: File): Observable<Float> {
        // buffer and counter are shared by every subscription of the returned observable
        val byteArr = ByteArray(2048)
        var currentLength = 0
        return Observable.create { emitter ->
            try {
                responseBody.byteStream().use { ins ->
                    dest.outputStream().use {
                        while (true) {
                            val readLength = ins.read(byteArr)
                            if (readLength <= 0) {
                                emitter.onComplete()
                                break
                            }
                            it.write(byteArr, 0, readLength)
                            currentLength += readLength
                            emitter.onNext(calProgress(currentLength, responseBody.contentLength()))
                        }
                    }
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Gives the fraction of bytes written: 1024 of 4096 gives 0.25. An unknown length (-1) or zero
     * gives 0, so the bar stays empty.
     */
    private fun calProgress(currentLength: Int, contentLength: Long) =
        if (contentLength > 0) currentLength / contentLength.toFloat() else 0f

    /**
     * Copies the receiver into public Pictures as its name plus .jpg and emits Unit once. Errors
     * are printed and passed to onError.
     */
    private fun File.saveToSDCard(): Observable<Unit> {
        return Observable.create {
            try {
                // 构建想要保存的文件
                val directoryName = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString()
                val file = File(directoryName, this.name + ".jpg")
                FileUtils.createOrExistsDir(directoryName)
                this.copyTo(file, true)
                it.onNext(Unit)
            } catch (e: Throwable) {
                e.printStackTrace()
                it.onError(e)
            }
        }
    }
}
