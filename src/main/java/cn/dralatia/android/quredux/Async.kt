package cn.dralatia.android.quredux

/**
 * State of a request run through execute: Loading on subscribe, then Succeed or Failed.
 */
sealed class Async<out T> {

    class Loading<out T> : Async<T>()

    data class Succeed<out T>(val value: T) : Async<T>()

    data class Failed<out T>(val error: Throwable) : Async<T>()
}
