/*
 * Inline helpers that run a callback only when a Mavericks Async value is in the matching state.
 * They pass the error for Fail and the value for Success.
 */
package cn.dralatia.filoink.mvrx

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

/**
* 异步的回调处理 统一定义文件
*/


public inline fun <T> Async<T>.isComplete(function:() -> Unit) {
    // complete is true for both Success and Fail, whereas each of the other helpers tests a single
    // subclass.
    if (this.complete) {
        function.invoke()
    }
}

public inline fun <T> Async<T>.isLoading(function:() -> Unit) {
    if (this is Loading) function.invoke()
}

public inline fun <T> Async<T>.isFail(function:(Throwable) -> Unit) {
    if (this is Fail) function.invoke(this.error)
}

public inline infix fun <T> Async<T>.isSuccess(function:(T) -> Unit) {
    if (this is Success) function.invoke(this.invoke())
}
