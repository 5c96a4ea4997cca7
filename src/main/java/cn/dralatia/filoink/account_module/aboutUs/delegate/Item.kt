/*
 * Adapter delegate for an icon-and-title row. isForViewType decides whether it handles a position,
 * onCreateView inflates an empty row, and onBindHolder fills that row from the State at the same
 * position.
 */
package cn.dralatia.filoink.account_module.aboutUs.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class Item : BaseDelegate(){
    /**
     * Row data: icon is a drawable resource id, and title is the text shown beside it.
     */
    data class State(
        val icon: Int,
        val title: String
    ) : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        // Matches only positions that hold this State, so items of other ItemVO types are not
        // handled here.
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The parent only supplies layout params, and the view is not attached here.
        return inflater.inflate(R.layout.delegate_about_us_item, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        // The first lambda picks this position's State, and the second writes it into the row's
        // views. Payloads are ignored, so every bind sets both views again.
        holder.bind(
            { items[position] as State },
            { data ->
                setImageResource(R.id.iv_icon, data.icon)
                setText(R.id.tv_title, data.title)
            }
        )
    }
}
