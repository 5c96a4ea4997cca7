// Stand-in for com.rxjava.rxlife (RxLife, which no registry serves): life(owner) ends the
// subscription when the owner's lifecycle is destroyed.
@file:JvmName("RxLife")
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Mirrors this Observable until owner is destroyed, then disposes the upstream subscription.
 * Subscribe on the main thread (lifecycle observers are added there); nothing is subscribed once
 * the owner is already destroyed.
 */
fun <T> Observable<T>.life(owner: LifecycleOwner): Observable<T> {
    val upstream = this
    return Observable.create { emitter ->
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@create
        val disposable = upstream.subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() })
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        }
        lifecycle.addObserver(observer)
        emitter.setCancellable {
            disposable.dispose()
            AndroidSchedulers.mainThread().scheduleDirect { lifecycle.removeObserver(observer) }
        }
    }
}
