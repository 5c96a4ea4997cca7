/*
 * Intercepts a request on the error chain. A NetworkError is wrapped as QuError.Invalid, keeping
 * its code and message, and passed straight to the request's handler, which stops the chain there.
 * Any other error proceeds down the chain for the default parsing.
 */
package cn.dralatia.filoink.error

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.filoink.baselib.http.network.NetworkError

class FLCustomErrorParser(private val source: Source) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request = chain.request()
        val error = request.error

        if (error is NetworkError) {
            request.handler.handle(source, QuError.Invalid(error.code, error.msg))
        } else {
            // use the default
            chain.proceed(request)
        }
    }
}
