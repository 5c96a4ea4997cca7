/*
 * Reports Glide's HttpException, as matched by the request, as a Server error with code -3; other
 * errors are passed on with chain.proceed.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.ErrorRequest
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

import com.bumptech.glide.load.HttpException

/***
 * 服务器异常解析
 */
internal class ServerErrorParser(private val source: Source) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request: ErrorRequest = chain.request()
        // This check runs after the network parser and before the internal one in Runtime's list.
        if (request.matches(HttpException::class.java)) {
            request.getHandler()
                .handle(source, QuError.Server("服务器开小差了，请稍后再试"))
        } else {
            chain.proceed(request)
        }
    }
}
