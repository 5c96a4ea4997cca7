/*
 * Unwraps the server's FLResult envelope for Rx Single, Rx Observable and plain results. On
 * BizCode.SUCC the data is passed on. Otherwise, a code in the token-failure set forces a logout
 * with a toast, and a NetworkError carrying the message and code is emitted or thrown. All three
 * paths share isTokenInvalid.
 */
package cn.dralatia.filoink.network

import cn.dralatia.filoink.baselib.constants.Codes
import cn.dralatia.filoink.baselib.dto.BizCode
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.http.network.NetworkError
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> Single<FLResult<T>>.handle(): Single<T> {
    return compose {
        it.flatMap { result ->
            if (result.code == BizCode.SUCC) {
                // RxJava 2 cannot emit null, so null data is replaced by a plain Any cast to T.
                return@flatMap Single.just(result.data ?: Any() as T)
            } else {
                // The logout runs before the error is emitted, so the session is cleared even if
                // the subscriber ignores the error.
                if (isTokenInvalid(result.code)) {
                    FLResponseHandlerExt.logout(true)
                }
                return@flatMap Single.error(
                    NetworkError(result.message, result.code)
                )
            }
        }
    }
}

fun <T : Any> Observable<FLResult<T>>.handle(): Observable<T> {
    return compose {
        it.flatMap { result ->
            if (result.code == BizCode.SUCC) {
                return@flatMap Observable.just(result.data ?: Any() as T)
            } else {
                if (isTokenInvalid(result.code)) {
                    FLResponseHandlerExt.logout(true)
                }
                return@flatMap Observable.error(
                    NetworkError(result.message, result.code)
                )
            }
        }
    }
}

/**
 * This is the synchronous variant, and unlike the Rx ones it returns data as is, so the result may
 * be null.
 */
fun <T> FLResult<out T>.handleResult(): T {
    if (code == BizCode.SUCC) {
        return data as T
    } else {
        if (isTokenInvalid(this.code)) {
            FLResponseHandlerExt.logout(true)
        }
        throw NetworkError(message, code)
    }
}

/**
 * Four codes count as token failure, and any other failed code only produces the NetworkError.
 */
private fun isTokenInvalid(code: Int) =
    code == Codes.TOKEN_FORMAT_ERROR || code == Codes.TOKEN_INVALID || code == Codes.TOKEN_NOT_FOUND || code == Codes.TOKEN_INVALID1
