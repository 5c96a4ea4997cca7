package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the real adapter's changes on to the wrapper; the real rows come first, so positions are
 * the same in both.
 */
class AdapterDataObserverImpl(
    private val loadMoreAdapter: LoadMoreAdapter
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        loadMoreAdapter.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        loadMoreAdapter.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        loadMoreAdapter.notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        loadMoreAdapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        loadMoreAdapter.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // RecyclerView only moves one item at a time.
        loadMoreAdapter.notifyItemMoved(fromPosition, toPosition)
    }
}
