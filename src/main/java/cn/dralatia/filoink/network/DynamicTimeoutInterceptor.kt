/*
 * Lets a single request override OkHttp's connect, read and write timeouts through private headers
 * given in whole seconds. The interceptor reads each header, converts it to milliseconds, strips
 * all three headers from the outgoing request and proceeds with the adjusted timeouts. A missing
 * or empty header keeps the chain's current value.
 */
package cn.dralatia.filoink.network

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * 设置动态超时时间
 */
class DynamicTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var connectTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        var writeTimeout = chain.writeTimeoutMillis()

        // 获取请求中Header设置的连接时间（单位：秒）
        val connTime = request.header(CONNECT_TIMEOUT) ?: ""
        val readTime = request.header(READ_TIMEOUT) ?: ""
        val writeTime = request.header(WRITE_TIMEOUT) ?: ""
        // 动态设置连接超时时间
        if (!TextUtils.isEmpty(connTime)) {
            // For example, a header value of "30" gives 30000 ms. A value that is not an integer
            // makes toInt throw, which fails the call.
            connectTimeout = connTime.toInt() * 1000
        }
        // 动态设置读取超时时间
        if (!TextUtils.isEmpty(readTime)) {
            readTimeout = readTime.toInt() * 1000
        }
        // 动态设置写入超时时间
        if (!TextUtils.isEmpty(writeTime)) {
            writeTimeout = writeTime.toInt() * 1000
        }

        val requestBuilder = request.newBuilder()
        // These headers only carry settings for this interceptor, so they are removed before the
        // request is sent.
        requestBuilder.removeHeader(CONNECT_TIMEOUT).removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)

        // The with* calls return a chain configured for this call only, so other requests keep the
        // client's defaults.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(requestBuilder.build())
    }

    companion object {
        const val CONNECT_TIMEOUT = "FL_CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "FL_READ_TIMEOUT"
        const val WRITE_TIMEOUT = "FL_WRITE_TIMEOUT"
    }
}
