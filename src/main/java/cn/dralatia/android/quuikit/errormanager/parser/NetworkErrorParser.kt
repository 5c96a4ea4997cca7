/*
 * Turns unknown-host, socket-timeout and socket exceptions, as matched by the request, into a
 * Network error with code -1 for the request's handler; other errors pass onward via
 * chain.proceed.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.ErrorRequest
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/***
 * 网络异常解析
 */
internal class NetworkErrorParser(private val source: Source) :
    ErrorParser {
    override fun intercept(chain: RealChain) {
        val request: ErrorRequest = chain.request()
        // This parser is first in Runtime's list, so connection failures are reported as network
        // problems before any other check runs.
        if (request.matches(UnknownHostException::class.java) ||
            request.matches(SocketTimeoutException::class.java) ||
            request.matches(SocketException::class.java)
        ) {
            request.getHandler()
                .handle(source, QuError.Network("网络异常，请检查后再试"))
        } else {
            chain.proceed(request)
        }
    }
}
