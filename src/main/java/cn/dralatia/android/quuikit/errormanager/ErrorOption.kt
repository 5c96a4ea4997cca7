package cn.dralatia.android.quuikit.errormanager

/**
 * error(e) starts a request for [error]; parser(), handler() and start() follow on it.
 */
interface ErrorOption {
    fun error(error: Throwable): ErrorRequest
}
