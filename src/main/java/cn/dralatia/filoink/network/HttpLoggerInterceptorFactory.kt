/*
 * Provides an OkHttp logging interceptor set to level NONE, which logs nothing until that level is
 * raised.
 */
package cn.dralatia.filoink.network

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggerInterceptorFactory {

    companion object {
        fun getInterceptor(): Interceptor {
            return HttpLoggingInterceptor()
                .apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
        }
    }
}
