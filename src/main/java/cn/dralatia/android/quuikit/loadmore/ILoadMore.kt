package cn.dralatia.android.quuikit.loadmore

interface ILoadMore {

    fun setState(state: State)

    /**
     * The state of the load-more footer: a load running, the last load failed, or it succeeded and
     * tells whether more data exists.
     */
    sealed class State(val loading: Boolean, val failed: Boolean, val hasMore: Boolean) {
        class SUCCEED(hasMore: Boolean) : State(false, false, hasMore)
        object LOADING : State(true, false, true)
        object FAILED : State(false, true, true)
    }
}
