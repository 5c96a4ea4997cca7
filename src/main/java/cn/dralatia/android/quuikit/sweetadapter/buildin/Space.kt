/*
 * Renders a State item as an empty view whose height and background are set on each bind.
 */
package cn.dralatia.android.quuikit.sweetadapter.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter

/**
 * A blank full-width row: height in dp, filled with color.
 */
class Space : BaseDelegate() {

    data class State(val height: Int, val color: Int) : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        View(parent.context).apply {
            // Height 0 at creation; the real height arrives in onBindHolder, so a holder recycled
            // for another State takes the new height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({ items[position] as State }) { data ->
            containerView.layoutParams = containerView.layoutParams.apply {
                // The dp value in State becomes pixels here, and reassigning layoutParams makes
                // the view lay out again with the new height.
                height = dp2px(containerView.context, data.height)
            }
            containerView.setBackgroundColor(data.color)
        }
    }
}
