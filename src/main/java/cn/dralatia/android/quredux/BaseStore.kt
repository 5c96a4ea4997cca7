/*
 * Holds app state and changes it the Redux way: dispatch sends an action through the middleware
 * chain into the combined reducers, which replace the state and push it into a LiveData that
 * subscribers observe per lifecycle owner. setState and the execute helpers write state directly,
 * bypassing middleware and reducers. Every write is moved onto the main looper before it touches
 * the LiveData.
 */
package cn.dralatia.android.quredux

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cn.dralatia.android.qulivedata.distinctUntilChanged
import cn.dralatia.android.qulivedata.map

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.reflect.KProperty1

abstract class BaseStore<State : IState>(
    initialState: State,
    reducers: List<(State, Action) -> State>,
    middleware: List<(IStore<State>, Action, (Action) -> Unit) -> Unit>
) : IStore<State> {
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    private var _state: State = initialState
    private val reducer: (State, Action) -> State = combineReducers(reducers)
    private val _dispatchers: List<(Action) -> Unit> =
        _createDispatchers(middleware, _createReduceAndNotify())
    private val _changeController = MutableLiveData<State>().apply { value = initialState }
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Each middleware wraps the dispatcher after it; the first entry runs the whole chain.
    private fun _createDispatchers(
        middleware: List<(IStore<State>, Action, (Action) -> Unit) -> Unit>,
        reduceAndNotify: (Action) -> Unit
    ): List<(Action) -> Unit> {
        val list = mutableListOf<(Action) -> Unit>()
        list.add(reduceAndNotify)
        // With middleware [m1, m2] the list grows to [reduce, m2→reduce, m1→m2→reduce], and
        // reversing it puts m1 first, so m1 runs before m2 and reduce runs only if each middleware
        // calls its next.
        middleware.reversed().forEach {
            // Captured now because list.last() read inside the lambda at call time would return
            // the outermost entry and recurse into itself.
            val previous: (Action) -> Unit = list.last()
            list.add { action -> it(this, action, previous) }
        }
        return list.reversed().toList()
    }

    private fun _createReduceAndNotify(): (Action) -> Unit {
        return {
            _state = reducer(_state, it)
            _changeController.value = _state
        }
    }

    /**
     * Folds the action through the reducers in list order, each receiving the previous result; an
     * empty list returns the state unchanged.
     */
    private fun <State> combineReducers(reducers: List<(State, Action) -> State>): (State, Action) -> State {
        return { state, action ->
            reducers.fold(state) { acc, reducer -> reducer(acc, action) }
        }
    }

    override fun dispatch(action: Action) {
        // On the main thread the chain runs at once; from any other thread it is posted and runs
        // later, so reducers always run on the main looper.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            _dispatchers[0](action)
        } else {
            uiHandler.post { _dispatchers[0](action) }
        }
    }

    /**
     * This skips middleware and reducers. It sets LiveData.value, so, like dispatch, a call from
     * another thread (an executed stream's result) is posted to the main looper.
     */
    override fun setState(stateSetter: (State) -> State) {
        if (Looper.myLooper() !== Looper.getMainLooper()) {
            uiHandler.post { setState(stateSetter) }
            return
        }
        this._state = stateSetter(this._state)
        _changeController.value = this._state
    }

    override val state: State
        get() = _state

    override fun withState(stateGetter: (State) -> Unit) {
        stateGetter(_state)
    }

    override fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: (State) -> Unit) {
        _changeController
            .distinctUntilChanged()
            .observe(lifecycleOwner, Observer {
                subscriber(it)
            })
    }

    override fun <A> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<State, A>,
        subscriber: (A) -> Unit
    ) {
        _changeController.map { Tuple1(prop1.get(it)) }.distinctUntilChanged().observe(
            lifecycleOwner,
            Observer { subscriber(it.a) })
    }

    override fun <T, V> Single<T>.execute(
        mapper: (T) -> V,
        asyncSetter: (State, Async<V>) -> State
    ): Disposable {
        // Converting to an Observable gives a Single the same Loading, Succeed and Failed
        // sequence.
        return toObservable().execute(mapper, asyncSetter)
    }

    override fun <T, V> Observable<T>.execute(
        mapper: (T) -> V,
        asyncSetter: (State, Async<V>) -> State
    ): Disposable {
        // Subscribing sets Loading, and each item becomes Succeed after mapper. An error,
        // including one thrown by mapper, becomes Failed and ends the stream, and every result
        // goes through setState.
        return doOnSubscribe {
            setState {
                asyncSetter(it, Async.Loading())
            }
        }.map<Async<V>> { data ->
            Async.Succeed(mapper(data))
        }
            .onErrorReturn { error ->
                Async.Failed(error)
            }
            .subscribe { async: Async<V> ->
                setState { state ->
                    asyncSetter(state, async)
                }
            }
    }

    override fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }
}
