/*
 * Records the server clock from each response's Date header. The request is proceeded first, then
 * the header is parsed with an English, GMT-based HTTP date pattern and its epoch milliseconds are
 * passed to ServerTimeHelper. Any parse failure is printed and swallowed, so the response is
 * returned unchanged.
 */
package cn.dralatia.filoink.network

import cn.dralatia.filoink.baselib.http.ServerTimeHelper
import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 获取服务端时间
 */
class ServerTimeInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val dateStr = response.header("date")
        try {
            if (dateStr.isNullOrBlank().not()) {
                LogUtils.d("ServerTimeInterceptor", dateStr)
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe, and interceptors can run concurrently.
                val mFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                mFormat.timeZone = TimeZone.getTimeZone("GMT")
                val date = mFormat.parse(dateStr)
                date?.let {
                    ServerTimeHelper.setServerTime(date.time)
                }
            }
        } catch (it: Throwable) {
            it.printStackTrace()
        }
        return response
    }
}
