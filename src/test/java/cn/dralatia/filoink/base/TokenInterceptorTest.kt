/*
 * Checks the headers added by the interceptor from TokenInterceptorFactory. It feeds the
 * interceptor a chain that keeps the forwarded request instead of sending it. The token is read
 * from the SpfDelight singleton on each send, so a login or logout dispatched between two sends
 * changes the header.
 */
package cn.dralatia.filoink.base

import android.app.Application
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.network.TokenInterceptorFactory
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenInterceptorTest {

    /** A chain that records what the interceptor passes on, and answers 200. */
    private class RecordingChain(private val request: Request) : Interceptor.Chain {
        /**
         * sent stays null until proceed() is called, so an interceptor that never proceeds makes
         * send() fail at its !!.
         */
        var sent: Request? = null
        override fun request() = request
        override fun proceed(request: Request): Response {
            sent = request
            // The response builder needs a request, a protocol, a code and a message before
            // build() succeeds.
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        }
        override fun connection(): Connection? = null
        /**
         * Any use of call() fails the test; the timeouts report 0 and each with* method returns
         * the same chain, so changes to them are ignored.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    private fun send(): Request {
        // The chain never opens a connection, so the loopback URL is only there to give the
        // request a valid address.
        val chain = RecordingChain(Request.Builder().url("http://127.0.0.1/v2/user/profile").build())
        TokenInterceptorFactory.getInterceptor().intercept(chain)
        return chain.sent!!
    }

    @Test
    fun everyRequestCarriesTheStoredToken() {
        // This runner uses a plain Application, so the singleton must be initialized here before
        // any action is dispatched.
        SpfDelight.INSTANCE.initialize(RuntimeEnvironment.getApplication())
        SpfDelight.INSTANCE.dispatch(OnLogin("token-abc"))
        val sent = send()
        assertEquals("token-abc", sent.header("x-access-token"))
        assertEquals("android", sent.header("plat"))

        SpfDelight.INSTANCE.dispatch(OnLogout)
        // After logout the header is still sent, with an empty value; header() returns null for an
        // absent header, and that would fail this assertion.
        assertEquals("", send().header("x-access-token"))
    }
}
