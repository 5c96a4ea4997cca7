/*
 * A RecyclerView adapter whose rows are drawn by delegates, with its items held by an
 * AsyncListDiffer. Add delegates, call initialize, then pass lists to update. A delegate's view
 * type is its position in the order it was added. To pick a row's type and to bind it, the adapter
 * takes the first delegate whose isForViewType holds, and onCreateViewHolder finds the delegate
 * again by that type.
 */
package cn.dralatia.android.quuikit.sweetadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.holder.HolderViewCache
import cn.dralatia.android.quuikit.holder.HolderViews

class SweetAdapter(
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<SweetAdapter.VH>() {
    private val differ = AsyncListDiffer(this, DiffItemCallbackImpl())
    private val bindMap = ArrayList<BindMap>()
    /**
     * Reads the differ's current list each time, so it changes only when a submitted diff is
     * applied.
     */
    private val items: List<ItemVO> get() = differ.currentList

    /**
     * An item that no delegate claims throws NoSuchElementException.
     */
    override fun getItemViewType(position: Int): Int =
        bindMap.first { it.delegate.isForViewType(items, position) }.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        bindMap.first { it.type == viewType }.let { d ->
            VH(d.delegate.onCreateView(LayoutInflater.from(parent.context), parent)).also {
                // Gets the list as it is when the holder is created, not the list of later binds.
                d.delegate.onCreateHolder(it, items)
            }
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) =
        onBindViewHolderInternal(holder, position, payloads)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolderInternal(holder, position, null)

    /**
     * Null and empty payloads both reach the delegate as an empty list, which marks a full bind.
     */
    private fun onBindViewHolderInternal(holder: VH, position: Int, payloads: List<Any>?) =
        bindMap.first { it.delegate.isForViewType(items, position) }.let { d ->
            d.delegate.onBindHolder(items, holder, position, if (payloads.isNullOrEmpty()) emptyList() else payloads.toList())
        }

    fun add(delegate: BaseDelegate): SweetAdapter {
        // The type is the count before adding, so the first delegate gets 0, the third gets 2, and
        // no two types collide.
        bindMap.add(BindMap(bindMap.size, delegate))
        return this
    }

    /**
     * Sets this adapter on the RecyclerView, giving it a vertical LinearLayoutManager if it has no
     * layout manager yet.
     */
    fun initialize(): SweetAdapter {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
        return this
    }

    /**
     * The diff runs in the background; only the rows it reports as changed are rebound.
     */
    fun update(newItems: List<ItemVO>) {
        differ.submitList(newItems)
    }

    private data class BindMap(val type: Int, val delegate: BaseDelegate)

    class VH(containerView: View) : RecyclerView.ViewHolder(containerView), HolderViews by HolderViewCache(containerView) {

        /**
         * Runs block on this holder with the value the getter gives.
         */
        fun <T> bind(getter: () -> T, block: VH.(T) -> Unit) {
            block(getter())
        }
    }
}
