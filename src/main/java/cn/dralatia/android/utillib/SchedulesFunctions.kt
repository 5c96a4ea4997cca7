package cn.dralatia.android.utillib

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Plain-function forms of the scheduler extensions. They live apart from the extensions, whose
 * JVM signatures they share.
 */
fun <T> io2main(single: Single<T>): Single<T> = single.io2main()

fun <T> subscribeOnIO(observable: Observable<T>): Observable<T> = observable.subscribeOnIO()
