package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

/**
 * A parser either hands the request's error to the handler as a QuError or calls
 * chain.proceed(request) to pass it on.
 */
interface ErrorParser {

    fun intercept(chain: RealChain)

    interface OnErrorHandler {
        fun handle(source: Source, error: QuError)
    }
}
