/*
 * Extension functions that set up RxJava threading: work subscribes on the IO scheduler and
 * results are observed on the Android main thread.
 */
package cn.dralatia.android.utillib

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeOnIO(): Observable<T> =
  compose { it.subscribeOn(Schedulers.io()) }

fun <T> Single<T>.subscribeOnIO(): Single<T> =
  compose { it.subscribeOn(Schedulers.io()) }

fun <T> Observable<T>.observeOnMain(): Observable<T> =
  compose { it.observeOn(AndroidSchedulers.mainThread()) }

fun <T> Single<T>.observeOnMain(): Single<T> =
  compose { it.observeOn(AndroidSchedulers.mainThread()) }


/**
 * Applying both steps through compose means a single call moves upstream work to IO threads and
 * delivers items to the main thread, which is the usual pattern for feeding UI.
 */
fun <T> Observable<T>.io2main(): Observable<T> =
  compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

fun <T> Single<T>.io2main(): Single<T> =
  compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

fun <T> Completable.io2main(): Completable =
  compose { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
