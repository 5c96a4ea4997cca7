/*
 * Draws one homepage entry as an icon and a title inside a flex grid cell, and passes taps on
 * entries that are not hidden to onItemClick. Each bind resets the text, image, click listener and
 * visibility from the entry's State.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import cn.dralatia.android.quuikit.flex.BaseDelegate
import cn.dralatia.android.quuikit.flex.FlexLayoutAdapter
import cn.dralatia.android.quuikit.flex.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick

class EvisItem(private val onItemClick: (EvisItem.State) -> Unit) : BaseDelegate() {
    override fun isForViewType(item: ItemVO): Boolean = item is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: ItemVO): View {
        val rootView = inflater.inflate(R.layout.delegate_homepage_evis_item, parent, false)
        return rootView
    }


    override fun onBindHolder(holder: FlexLayoutAdapter.VH, data: ItemVO) {
        holder.bind({ data as State }) { item ->
            setText(R.id.tv_title, item.title)
            setImageResource(R.id.iv_image, item.icon)
            // Clicks pass through throttleFirstClick, and the isNone check sits inside the
            // listener, so a hidden cell never reaches onItemClick.
            containerView.throttleFirstClick {
                if (!item.isNone) {
                    onItemClick(item)
                }
            }
        }
        when (data) {
            is State -> {
                // Both branches set visibility, so a view bound earlier to an isNone entry shows
                // again; INVISIBLE keeps the cell's space in the grid.
                if (data.isNone) {
                    holder.containerView.visibility = View.INVISIBLE
                } else {
                    holder.containerView.visibility = View.VISIBLE
                }
            }
        }
    }


    data class State(
        val title: String,
        @DrawableRes val icon: Int,
        val path: String,
        val type: Int,
        val isNone: Boolean = false
    ) : ItemVO {
    }
}
