/*
 * Process-wide holder of a redux-style Store for QuPermission.State, reached through a lazily
 * created INSTANCE. Each action passes through the logger, which hands it on to the next step, and
 * the reducer computes the new state. Subscribers are tied to a LifecycleOwner.
 */
package cn.dralatia.android.qupermission

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IStore
import cn.dralatia.android.quredux.Store

class RequestManager private constructor(){

    /**
     * The state starts as State(-1) until the first QuPermission.Action arrives.
     */
    private val store: Store<QuPermission.State> = Store(
        QuPermission.State(-1),
        listOf(this::reducer),
        listOf(this::logger)
    )

    private fun reducer(state: QuPermission.State, action: Action) :QuPermission.State {
        return when(action) {
            is QuPermission.Action -> {
                // Only a QuPermission.Action changes state, copying its requestAt into the state.
                // Any other action returns the state unchanged.
                state.copy(action.requestAt)
            }
            else -> {
                state
            }
        }
    }

    private fun logger(store: IStore<QuPermission.State>, action: Action, nextDispatcher: (action: Action) -> Unit) {
        Log.d("QuPermission", "dispatching action: $action")
        // The action is handed on between the two logs, so the second log shows the state after
        // the rest of the chain has run.
        nextDispatcher(action)
        Log.d("QuPermission", "next state: ${store.state}")
    }

    fun subscribe(lifecycleOwner: LifecycleOwner, subscriber: Function1<QuPermission.State, Unit>) {
        store.subscribe(lifecycleOwner, subscriber)
    }

    fun dispatch(action: QuPermission.Action) {
        store.dispatch(action)
    }

    companion object {
        /**
         * Created on first access. Kotlin's default lazy is synchronized, so only one instance is
         * made.
         */
        val INSTANCE by lazy { RequestManager() }
    }
}
