package cn.dralatia.filoink.mvrx

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The view models' base. BaseMvRxViewModel already gives setState, withState, subscribe and the
 * receiver forms `observable.execute { copy(...) }` / `single.execute { copy(...) }`; this adds
 * the forms that take the stream as an argument, and the two-parameter reducer
 * `{ state, async -> state.copy(...) }` for Observables, in both forms.
 */
open class BaseViewModel<S : MvRxState>(initialState: S) : BaseMvRxViewModel<S>(initialState) {

    /**
     * A reducer that gets the state as a parameter instead of as its receiver. Being a fun
     * interface, a lambda with two parameters picks these overloads and a lambda with one picks
     * the receiver ones.
     */
    fun interface StateReducer<S, T> {
        fun reduce(state: S, async: Async<T>): S
    }

    @JvmName("executeObservable")
    fun <T> execute(observable: Observable<T>, reducer: S.(Async<T>) -> S): Disposable =
        observable.execute(reducer)

    @JvmName("executeSingle")
    fun <T> execute(single: Single<T>, reducer: S.(Async<T>) -> S): Disposable =
        single.execute(reducer)

    @JvmName("executeObservableWithState")
    fun <T> execute(observable: Observable<T>, reducer: StateReducer<S, T>): Disposable =
        observable.execute { reducer.reduce(this, it) }

    @JvmName("executeReceiverWithState")
    fun <T> Observable<T>.execute(reducer: StateReducer<S, T>): Disposable =
        execute { reducer.reduce(this, it) }
}
