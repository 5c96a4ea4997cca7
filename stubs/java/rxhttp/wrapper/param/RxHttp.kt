// Stand-in for rxhttp.wrapper.param.RxHttp (RxHttp, which no registry serves; its processor
// generates this class): the request builders the app calls, handed on to OkHttp with the client
// and base URL set by RxHttpPlugins.init.
package rxhttp.wrapper.param

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.source
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import java.io.File
import java.io.IOException

abstract class RxHttp internal constructor(private val method: String, private val path: String) {

    protected abstract fun body(): RequestBody?

    protected open fun url(): HttpUrl = RxHttpPlugins.resolve(path).toHttpUrl()

    internal fun newCall(): Call =
        RxHttpPlugins.client.newCall(Request.Builder().url(url()).method(method, body()).build())

    /** Sends the request on the IO scheduler when subscribed and emits what parser makes of the response. */
    fun <T> asParser(parser: Parser<T>): Observable<T> = Observable.create<T> { emitter ->
        val call = newCall()
        emitter.setCancellable { call.cancel() }
        val value = parser.onParse(call.execute())
        emitter.onNext(value)
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    /** Writes the response body to the file destPath (parent folders made) and emits destPath. */
    fun asDownload(destPath: String): Observable<String> = Observable.create<String> { emitter ->
        val call = newCall()
        emitter.setCancellable { call.cancel() }
        call.execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                // A failed status ends the download with a plain IOException in this stub, where
                // RxHttp throws its own HttpStatusCodeException.
                throw IOException("HTTP ${response.code} ${response.message} for ${response.request.url}")
            }
            val file = File(destPath)
            file.parentFile?.mkdirs()
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        emitter.onNext(destPath)
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    companion object {
        /** A GET; url is absolute or relative to the base URL. */
        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(url)

        /** A POST with a JSON body. */
        @JvmStatic
        fun postBody(url: String) = RxHttpJsonParam(url)

        /** A POST of a form: url-encoded, or multipart once a file is added. */
        @JvmStatic
        fun postForm(url: String) = RxHttpFormParam(url)
    }
}

class RxHttpNoBodyParam internal constructor(url: String) : RxHttp("GET", url) {
    private val queries = ArrayList<Pair<String, Any?>>()

    fun addQuery(key: String, value: Any?): RxHttpNoBodyParam {
        queries += key to value
        return this
    }

    override fun url(): HttpUrl = super.url().newBuilder()
        .apply { queries.forEach { (key, value) -> addQueryParameter(key, value?.toString()) } }
        .build()

    override fun body(): RequestBody? = null
}

class RxHttpJsonParam internal constructor(url: String) : RxHttp("POST", url) {
    private var body: Any? = null

    /** The object sent, as JSON. */
    fun setBody(body: Any): RxHttpJsonParam {
        this.body = body
        return this
    }

    override fun body(): RequestBody =
        Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())
}

class RxHttpFormParam internal constructor(url: String) : RxHttp("POST", url) {
    private val fields = ArrayList<Pair<String, String>>()
    private val parts = ArrayList<MultipartBody.Part>()
    private var onProgress: ((Progress) -> Unit)? = null

    fun add(key: String, value: Any?): RxHttpFormParam {
        fields += key to value.toString()
        return this
    }

    fun addFile(key: String, filePath: String): RxHttpFormParam {
        val file = File(filePath)
        parts += MultipartBody.Part.createFormData(key, file.name, file.asRequestBody(OCTET_STREAM))
        return this
    }

    /** A part read from a content Uri, under the name the content provider gives it. */
    fun addPart(context: Context, key: String, uri: Uri): RxHttpFormParam {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        val body = object : RequestBody() {
            override fun contentType(): MediaType = resolver.getType(uri)?.toMediaTypeOrNull() ?: OCTET_STREAM
            override fun contentLength(): Long =
                resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                    if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
                } ?: -1L

            override fun writeTo(sink: BufferedSink) {
                val input = resolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
                input.source().use { sink.writeAll(it) }
            }
        }
        parts += MultipartBody.Part.createFormData(key, name, body)
        return this
    }

    /** onProgress hears the upload's progress on the main thread, each time the percentage grows. */
    fun upload(onProgress: (Progress) -> Unit): RxHttpFormParam {
        this.onProgress = onProgress
        return this
    }

    override fun body(): RequestBody {
        val body = if (parts.isEmpty()) {
            FormBody.Builder().apply { fields.forEach { (key, value) -> add(key, value) } }.build()
        } else {
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .apply { fields.forEach { (key, value) -> addFormDataPart(key, value) } }
                .apply { parts.forEach { addPart(it) } }
                .build()
        }
        val listener = onProgress ?: return body
        return ProgressBody(body, listener)
    }

    private class ProgressBody(
        private val delegate: RequestBody, private val listener: (Progress) -> Unit
    ) : RequestBody() {
        override fun contentType() = delegate.contentType()
        override fun contentLength() = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            var lastPercent = -1
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    val percent = if (total > 0) (written * 100 / total).toInt() else 0
                    if (percent > lastPercent) {
                        lastPercent = percent
                        val progress = Progress(percent, written, total)
                        AndroidSchedulers.mainThread().scheduleDirect { listener(progress) }
                    }
                }
            }.buffer()
            delegate.writeTo(counting)
            counting.flush()
        }
    }

    private companion object {
        val OCTET_STREAM = "application/octet-stream".toMediaType()
    }
}
