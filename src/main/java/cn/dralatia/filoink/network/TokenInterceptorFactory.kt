/*
 * Adds auth, device and signing headers to each request through an application interceptor. The
 * token, role, timestamp, nonce and sign are read from SpfDelight when each request passes
 * through, so a new login applies to the next call without rebuilding the client. header()
 * replaces any existing value of the same name.
 */
package cn.dralatia.filoink.network

import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.baselib.spf.SpfDelight
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor

class TokenInterceptorFactory {

    companion object {

        private fun getToken(): String = SpfDelight.INSTANCE.state.login.token

        private fun getRole(): String = SpfDelight.INSTANCE.state.roleState.role

        fun getInterceptor(): Interceptor {
            return Interceptor { chain ->
                val request = chain.request()
                    .newBuilder()
                    .header("x-access-token", getToken())
                    .header("plat", "android")
                    .header("version", BuildConfig.VERSION_NAME)
                    .header("model", DeviceUtils.getModel())
                    .header("platform", DeviceUtils.getSDKVersionName())
                    .header("x-access-role", getRole())
                    .header("timestamp", SpfDelight.INSTANCE.timestampHeader)
                    .header("nonce", SpfDelight.INSTANCE.nonceHeader)
                    .header("sign", SpfDelight.INSTANCE.signHeader)
                    .build()
                // The request that proceeds is the rebuilt one, so later interceptors and the
                // server see the added headers.
                chain.proceed(request)
            }
        }
    }
}
