/*
 * Defines the store contract: actions go through dispatch, state is read through state or
 * withState, written directly by setState and observed per lifecycle owner, while execute turns Rx
 * streams into Async state updates and disposeOnClear collects their subscriptions.
 */
package cn.dralatia.android.quredux

import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import kotlin.reflect.KProperty1

interface IStore<State : IState> {

    fun dispatch(action: Action)

    val state: State

    fun setState(stateSetter: (State) -> State)

    fun withState(stateGetter: (State) -> Unit)

    fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (State) -> Unit)

    fun <A> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<State, A>,
        subscriber: (A) -> Unit
    )

    fun <T, V> Single<T>.execute(
        mapper: (T) -> V,
        asyncSetter: (State, Async<V>) -> State
    ): Disposable

    fun <T, V> Observable<T>.execute(
        mapper: (T) -> V,
        asyncSetter: (State, Async<V>) -> State
    ): Disposable

    fun Disposable.disposeOnClear(): Disposable
}
