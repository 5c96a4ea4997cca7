package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.ErrorRequest
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

/***
 * 未知异常解析
 */
internal class UnknownErrorParser(private val source: Source) :
    ErrorParser {
    /**
     * Last in the chain, this parser always handles the error and never calls proceed. A plain
     * Throwable is the location failure (LocationObservable); any other error is Unknown.
     */
    override fun intercept(chain: RealChain) {
        val request: ErrorRequest = chain.request()
        if (request.error.javaClass == Throwable::class.java) {
            request.getHandler().handle(
                source,
                QuError.Internal("定位获取异常，请检查手机定位信号是否正常")
            )
        } else {
            request.getHandler().handle(
                source,
                QuError.Unknown("系统开小差了，请稍后再试")
            )
        }
    }
}
