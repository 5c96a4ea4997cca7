package cn.dralatia.android.mvvmlite

/**
 * State of a request run through BaseViewModel.execute: Uninitialized until it starts, Loading on
 * subscribe, then Succeed or Failed.
 */
sealed class Async<out T> {

    object Uninitialized : Async<Nothing>()

    class Loading<out T> : Async<T>()

    data class Succeed<out T>(val value: T) : Async<T>()

    data class Failed<out T>(val error: Throwable) : Async<T>()
}
