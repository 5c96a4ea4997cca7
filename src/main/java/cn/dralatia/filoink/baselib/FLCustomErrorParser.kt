/*
 * Error-chain link that turns a NetworkError on the request into QuError.Invalid, keeping its code
 * and message, and hands it to the request's handler without calling proceed, so the chain stops
 * there. The handler gets this parser's own Source, not the request's. Any other error is passed
 * on through proceed.
 */
package cn.dralatia.filoink.baselib

import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser

class FLCustomErrorParser(private val source: Source) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request = chain.request()
        with(request) {
            when (val networkError = this.error) {
                is NetworkError -> {
                    handler.handle(source, QuError.Invalid(networkError.code, networkError.msg))
                }
                else -> chain.proceed(this)
            }
        }
    }
}
