package cn.dralatia.android.quredux

/**
 * The concrete store. Kept a class of its own, since delegates are looked up by Store::class.java.
 */
class Store<State : IState>(
    state: State,
    reducers: List<(State, Action) -> State>,
    middlewares: List<(IStore<State>, Action, (Action) -> Unit) -> Unit>
) : BaseStore<State>(state, reducers, middlewares)
