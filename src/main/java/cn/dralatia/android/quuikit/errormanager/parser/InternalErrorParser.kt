/*
 * Maps NumberFormatException and JSONException, as matched by the request, to an Internal error
 * with code -2 for the handler; any other error goes on through chain.proceed.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.ErrorRequest
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

import org.json.JSONException

/***
 * 内部异常解析
 */
internal class InternalErrorParser(private val source: Source) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request: ErrorRequest = chain.request()
        if (request.matches(NumberFormatException::class.java) ||
            request.matches(JSONException::class.java)
        ) {
            // Once handled here, proceed is not called, so later parsers never see this error.
            request.getHandler()
                .handle(source, QuError.Internal("系统开小差了，请稍后再试"))
        } else {
            chain.proceed(request)
        }
    }
}
