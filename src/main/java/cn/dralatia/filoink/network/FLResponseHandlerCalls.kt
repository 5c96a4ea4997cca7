package cn.dralatia.filoink.network

import cn.dralatia.filoink.baselib.dto.FLResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * handle() in call form, `handle(stream)`, for the callers that wrap the stream instead of
 * chaining it. Same result as `stream.handle()` in FLResponseHandler.kt (kept in a file of its
 * own, since a function and an extension of the same JVM signature cannot share one file).
 */
fun <T : Any> handle(single: Single<FLResult<T>>): Single<T> = single.handle()

fun <T : Any> handle(observable: Observable<FLResult<T>>): Observable<T> = observable.handle()
