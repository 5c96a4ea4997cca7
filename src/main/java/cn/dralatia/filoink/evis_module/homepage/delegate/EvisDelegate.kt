/*
 * Renders one homepage section as a title above a flex grid of entries, and EvisItem draws each
 * entry with the given click handler. The inner grid is set up once when the holder is created,
 * and each bind only refreshes it with the section's entries.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.flex.QuFlexLayout
import cn.dralatia.android.quuikit.flex.bind
import cn.dralatia.android.quuikit.flex.update
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class EvisDelegate(
    private val onItemClick: (EvisItem.State) -> Unit
) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is EvisDelegate.State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val rootView = inflater.inflate(R.layout.delegate_homepage_evis, parent, false)
        return rootView
    }

    override fun onCreateHolder(holder: SweetAdapter.VH, items: List<ItemVO>) {
        // The grid starts empty because the entries arrive only at bind time; the EvisItem
        // delegate must be added before initialize.
        holder.getView<QuFlexLayout>(R.id.flex_list).bind(emptyList())
            .addDelegate(EvisItem(onItemClick))
            .initialize()
    }

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType sends only EvisDelegate.State items to this
        // delegate.
        holder.bind({ items[position] as State }) { data ->
            setText(R.id.tv_title, data.title)
            getView<QuFlexLayout>(R.id.flex_list).update(data.items)
        }
    }

    data class State(val title: String, val items: List<EvisItem.State>) : ItemVO {

    }
}
