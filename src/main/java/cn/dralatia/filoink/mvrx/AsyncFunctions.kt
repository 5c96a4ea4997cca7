package cn.dralatia.filoink.mvrx

import com.airbnb.mvrx.Async

/**
 * The AsyncExt.kt helpers in call form, `isLoading(async) { }`. A separate file, since an
 * extension and a function of the same JVM signature cannot share one.
 */

public inline fun <T> isComplete(async: Async<T>, function: () -> Unit) = async.isComplete(function)

public inline fun <T> isLoading(async: Async<T>, function: () -> Unit) = async.isLoading(function)

public inline fun <T> isFail(async: Async<T>, function: (Throwable) -> Unit) = async.isFail(function)

public inline fun <T> isSuccess(async: Async<T>, function: (T) -> Unit) = async.isSuccess(function)
