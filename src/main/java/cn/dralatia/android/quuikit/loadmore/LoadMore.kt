/*
 * Adds a load-more footer to a RecyclerView. The builder collects the view, a footer delegate and
 * a callback. Construction wraps the view's current adapter in a LoadMoreAdapter and installs the
 * wrapper. A scroll listener fires the callback when the list reaches the bottom. Callers report
 * progress through setState, which both gates further callbacks and redraws the footer.
 */
package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.RecyclerView

class LoadMore private constructor(
    recyclerView: RecyclerView,
    private val delegate: BaseDelegate,
    private val onLoadMore: (() -> Unit)?
) : ILoadMore {

    class Builder(val recyclerView: RecyclerView) {

        var onLoadMore: (() -> Unit)? = null
            private set

        /**
         * BuildInDelegate is the default, so addDelegate is needed only for a custom footer.
         */
        var delegate: BaseDelegate = BuildInDelegate()

        fun loadMore(block: () -> Unit): Builder {
            onLoadMore = block
            return this
        }

        fun addDelegate(delegate: BaseDelegate): Builder {
            this.delegate = delegate
            return this
        }

        fun build(): LoadMore {
            return LoadMore(this)
        }
    }

    /**
     * The view must already have an adapter when build() runs, otherwise the !! throws.
     */
    private val realAdapter = recyclerView.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val loadMoreAdapter: LoadMoreAdapter = LoadMoreAdapter(realAdapter)

    /**
     * Fires only with no failure, no load in progress and more data left, so repeated bottom
     * scrolls during a load don't call onLoadMore again.
     */
    private val onBottomListener = OnBottomListener(recyclerView.layoutManager) {
        if (!state.failed && !state.loading && state.hasMore) {
            onLoadMore?.invoke()
        }
    }

    private var state: ILoadMore.State = ILoadMore.State.SUCCEED(true)

    private constructor(builder: Builder) : this(
        builder.recyclerView,
        builder.delegate,
        builder.onLoadMore
    )

    init {
        recyclerView.addOnScrollListener(onBottomListener)
        // Changes in the original adapter reach an observer that holds the wrapper, because the
        // view only watches the wrapper once it is installed below.
        realAdapter.registerAdapterDataObserver(AdapterDataObserverImpl(loadMoreAdapter))
        recyclerView.adapter = loadMoreAdapter.addDelegate(delegate)
    }


    /**
     * The stored state gates onBottomListener, and the one-item list redraws the footer.
     */
    override fun setState(state: ILoadMore.State) {
        this.state = state
        loadMoreAdapter.update(listOf(state))
    }
}
