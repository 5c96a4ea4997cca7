/*
 * Entry point for error handling on a Source: each error() call prints the throwable's stack
 * trace, then wraps it with the source and a fixed parser list into an ErrorRequest.
 */
package cn.dralatia.android.quuikit.errormanager

import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.InternalErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.NetworkErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.ServerErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.UnknownErrorParser

internal class Runtime(private val source: Source) : ErrorOption {
    /**
     * Order matters here: network, server, internal, then the catch-all unknown parser last.
     */
    private val parsers: List<ErrorParser> = listOf(
        NetworkErrorParser(source),
        ServerErrorParser(source),
        InternalErrorParser(source),
        UnknownErrorParser(source)
    )

    override fun error(error: Throwable): ErrorRequest {
        error.printStackTrace()
        return ErrorRequest(parsers, source, error)
    }
}
