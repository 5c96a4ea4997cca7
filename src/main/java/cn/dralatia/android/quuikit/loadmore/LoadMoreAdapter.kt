/*
 * A RecyclerView adapter that puts footer rows after the wrapped adapter's rows. Positions below
 * real.itemCount go unchanged to the real adapter; the rest index into states and are drawn by the
 * single delegate. addDelegate must be called before any footer is created. The real adapter's
 * changes reach this adapter only through an AdapterDataObserverImpl registered on the real
 * adapter.
 */
package cn.dralatia.android.quuikit.loadmore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the real adapter's rows followed by the footer rows (the load-more states).
 */
class LoadMoreAdapter(
    private val real: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit: creating a footer row before addDelegate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: BaseDelegate
    private var states: List<ILoadMore.State> = emptyList()

    fun addDelegate(delegate: BaseDelegate): LoadMoreAdapter {
        // Replaces any earlier delegate, so only one footer delegate is kept.
        this.delegate = delegate
        return this
    }

    fun update(newStates: List<ILoadMore.State>) {
        val oldSize = states.size
        states = newStates
        // The old footers are reported removed and the new ones inserted, both starting at
        // real.itemCount. For example, with one old state and one new state, the footer row is
        // removed and added again rather than changed.
        notifyItemRangeRemoved(real.itemCount, oldSize)
        notifyItemRangeInserted(real.itemCount, newStates.size)
    }

    override fun getItemCount(): Int = real.itemCount + states.size

    /**
     * Every footer row reports FOOTER_TYPE, so all footers share one view type and one kind of
     * holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < real.itemCount) real.getItemViewType(position) else FOOTER_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOOTER_TYPE) {
            // An anonymous holder is enough, because the footer needs nothing beyond its itemView.
            object : RecyclerView.ViewHolder(delegate.onCreateView(LayoutInflater.from(parent.context), parent)) {}
        } else {
            real.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < real.itemCount) {
            real.onBindViewHolder(holder, position)
        } else {
            // The footer index is the position minus the number of real rows; with 10 real rows,
            // position 10 shows states[0].
            delegate.onBindView(holder.itemView, states[position - real.itemCount])
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (position < real.itemCount) {
            real.onBindViewHolder(holder, position, payloads)
        } else {
            // Footers ignore payloads and are always fully rebound.
            onBindViewHolder(holder, position)
        }
    }

    private companion object {
        /**
         * A type the wrapped adapter is not expected to use.
         */
        const val FOOTER_TYPE = Int.MIN_VALUE
    }
}
