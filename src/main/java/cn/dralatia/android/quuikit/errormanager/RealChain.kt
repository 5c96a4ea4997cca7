package cn.dralatia.android.quuikit.errormanager

import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser

/**
 * proceed(request) hands the request to the parser at [index]; that parser gets the chain of the
 * ones after it. Past the last parser nothing happens.
 */
class RealChain(
    private val parsers: List<ErrorParser>,
    private val index: Int,
    private val request: ErrorRequest
) {
    fun request(): ErrorRequest = request

    fun proceed(request: ErrorRequest) {
        if (index < parsers.size) {
            parsers[index].intercept(RealChain(parsers, index + 1, request))
        }
    }
}
