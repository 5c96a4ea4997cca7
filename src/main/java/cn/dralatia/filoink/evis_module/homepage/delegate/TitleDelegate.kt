/*
 * Renders a title row in a SweetAdapter list. isForViewType claims any State item, onCreateView
 * inflates the title layout, and onBindHolder casts the item at the position back to State and
 * writes its title into the TextView.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class TitleDelegate : BaseDelegate() {

    data class State(
        val title: String
    ) : ItemVO {

        /**
         * Both checks use data-class equality, so a State with a changed title counts as a
         * different item rather than as a content update of the same one.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_title_appbar, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind({
            items[position] as State
        }) { data ->
            val tvTitle = getView<TextView>(R.id.tvTitle)
            tvTitle.text = data.title
        }
    }
}
