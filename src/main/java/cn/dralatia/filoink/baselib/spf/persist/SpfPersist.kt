package cn.dralatia.filoink.baselib.spf.persist

import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IState
import cn.dralatia.android.quredux.IStore
import cn.dralatia.filoink.baselib.spf.engine.StorageEngine
import cn.dralatia.filoink.baselib.spf.serializer.JsonSerializer

/**
 * Keeps a store's state in a StorageEngine: load() reads the copy saved last, and the middleware
 * from createMiddleware() saves the state after every dispatched action.
 */
class SpfPersist<S : IState>(
    private val clazz: Class<S>,
    private val serializer: JsonSerializer,
    private val engine: StorageEngine
) {

    companion object {
        /**
         * `SpfPersist<AppState>(serializer, engine)`: the state class comes from the type argument.
         */
        inline operator fun <reified S : IState> invoke(
            serializer: JsonSerializer,
            engine: StorageEngine
        ): SpfPersist<S> = SpfPersist(S::class.java, serializer, engine)
    }

    /**
     * Null when nothing has been saved yet.
     */
    fun load(): S? {
        val data = engine.load()
        if (data.isEmpty()) return null
        return serializer.deserialize(data, clazz)
    }

    fun createMiddleware(): (IStore<S>, Action, (Action) -> Unit) -> Unit =
        { store, action, next ->
            // The reducers run first, so the saved copy includes this action.
            next(action)
            engine.save(serializer.serialize(store.state))
        }
}
