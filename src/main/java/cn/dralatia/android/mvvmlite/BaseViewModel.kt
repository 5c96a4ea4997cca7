package cn.dralatia.android.mvvmlite

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import cn.dralatia.android.quredux.Store
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * A view model whose state lives in a quredux Store (no reducers, no middleware): setState
 * replaces it, subscribers hear only changed values. State changes must happen on the main thread.
 */
abstract class BaseViewModel<S : IState>(initialState: S) : ViewModel() {

    private val store = Store(initialState, emptyList(), emptyList())
    private val disposables = CompositeDisposable()

    fun setState(reducer: S.() -> S) {
        store.setState(reducer)
    }

    fun withState(block: (S) -> Unit) {
        store.withState(block)
    }

    fun <A> selectSubscribe(owner: LifecycleOwner, prop: KProperty1<S, A>, block: (A) -> Unit) {
        store.selectSubscribe(owner, prop, block)
    }

    /**
     * Reports the request held in prop when it succeeds or fails; Uninitialized and Loading are not
     * reported.
     */
    fun <T> asyncSubscribe(
        owner: LifecycleOwner,
        prop: KProperty1<S, Async<T>>,
        onSuccess: (T) -> Unit = {},
        onFail: (Throwable) -> Unit = {}
    ) {
        selectSubscribe(owner, prop) {
            when (it) {
                is Async.Succeed -> onSuccess(it.value)
                is Async.Failed -> onFail(it.error)
                else -> Unit
            }
        }
    }

    /**
     * Subscribes to single and writes Loading, then Succeed(mapper(value)) or Failed(error) into the
     * state through reducer. The subscription ends when the view model is cleared.
     */
    fun <T, V> execute(single: Single<T>, mapper: (T) -> V, reducer: S.(Async<V>) -> S): Disposable {
        val disposable = with(store) {
            single.execute(mapper) { state: S, async: cn.dralatia.android.quredux.Async<V> ->
                state.reducer(async.toAsync())
            }
        }
        disposables.add(disposable)
        return disposable
    }

    @JvmName("executeSingle")
    fun <T, V> Single<T>.execute(mapper: (T) -> V, reducer: S.(Async<V>) -> S): Disposable =
        execute(this, mapper, reducer)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun <V> cn.dralatia.android.quredux.Async<V>.toAsync(): Async<V> = when (this) {
        is cn.dralatia.android.quredux.Async.Loading -> Async.Loading()
        is cn.dralatia.android.quredux.Async.Succeed -> Async.Succeed(value)
        is cn.dralatia.android.quredux.Async.Failed -> Async.Failed(error)
    }
}
