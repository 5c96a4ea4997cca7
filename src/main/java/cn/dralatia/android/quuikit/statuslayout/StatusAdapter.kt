/*
 * Maps each status to a delegate by its index in the delegate list. getItemViewType stores the
 * position of the first matching delegate, and onCreateViewHolder and onBindViewHolder look that
 * delegate up again by the holder's view type. Delegates must be added before update, since their
 * indices serve as view types.
 */
package cn.dralatia.android.quuikit.statuslayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of statuses, each drawn by the first delegate that claims it.
 */
class StatusAdapter : RecyclerView.Adapter<StatusAdapter.VH>() {

    private val delegates = ArrayList<BaseDelegate>()
    private var items: List<StatusVO> = emptyList()

    fun addDelegate(delegate: BaseDelegate): StatusAdapter {
        delegates.add(delegate)
        return this
    }

    fun update(newItems: List<StatusVO>) {
        items = newItems
        // The list is swapped whole with no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * If no delegate matches, the type is -1 and the delegates[viewType] lookup throws.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(delegates[viewType].onCreateView(LayoutInflater.from(parent.context), parent, viewType))

    override fun onBindViewHolder(holder: VH, position: Int) {
        delegates[holder.itemViewType].onBindHolder(holder, items[position])
    }

    override fun getItemCount(): Int = items.size

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs block with this holder's view and the status the getter gives.
         */
        fun bind(getter: () -> StatusVO, block: (view: View, vo: StatusVO) -> Unit) {
            block(itemView, getter())
        }
    }
}
