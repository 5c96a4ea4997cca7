/*
 * Builds each tab from the evidence_tab layout and writes the title of a State item into its title
 * text view. It pairs with the State items built by the list fragment.
 */
package cn.dralatia.filoink.evis_module.evis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.tablayout.BaseDelegate
import cn.dralatia.android.quuikit.tablayout.TabLayoutAdapter
import cn.dralatia.android.quuikit.tablayout.TabVO
import cn.dralatia.filoink.R

class TabDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: TabVO): View {
        val view = inflater.inflate(R.layout.evidence_tab, parent, false)
        return view
    }

    override fun onBindHolder(holder: TabLayoutAdapter.VH, data: TabVO) {
        // The data is cast to State, so any other TabVO given to this delegate throws a
        // ClassCastException.
        holder.bind<State>(
            data = { data as State },
            action = { item ->
                setText(com.tamsiree.rxpay.R.id.tv_title, item.title)
            }
        )
    }

    /**
     * A tab item that carries only its display title.
     */
    data class State(
        val title: String
    ) : TabVO
}
