package cn.dralatia.android.quuikit.errormanager

import android.widget.Toast
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser

/**
 * One error on its way through the parsers. Parsers added with parser() run before the built-in
 * ones, in the order added; the first parser that handles the error ends the chain.
 */
class ErrorRequest(
    private val parsers: List<ErrorParser>,
    val source: Source,
    val error: Throwable
) {
    private val customParsers = mutableListOf<ErrorParser>()

    private var _handler: ErrorParser.OnErrorHandler = DefaultHandler()

    /**
     * The handler parsers hand their QuError to. Without handler(), a toast of the message.
     */
    @get:JvmName("handlerValue")
    val handler: ErrorParser.OnErrorHandler
        get() = _handler

    fun getHandler(): ErrorParser.OnErrorHandler = _handler

    fun parser(parser: ErrorParser): ErrorRequest {
        customParsers.add(parser)
        return this
    }

    fun handler(handler: ErrorParser.OnErrorHandler): ErrorRequest {
        _handler = handler
        return this
    }

    fun matches(clazz: Class<out Throwable>): Boolean = clazz.isInstance(error)

    fun start() {
        RealChain(customParsers + parsers, 0, this).proceed(this)
    }

    private class DefaultHandler : ErrorParser.OnErrorHandler {
        override fun handle(source: Source, error: QuError) {
            Toast.makeText(source.context, error.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
