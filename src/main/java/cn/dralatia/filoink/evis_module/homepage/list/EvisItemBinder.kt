/*
 * Binds a homepage section that shows a title above a flex layout of EvisItem children. Each State
 * carries the title and the child states, and the click callback given to the binder is passed
 * down to every child delegate it creates.
 */
package cn.dralatia.filoink.evis_module.homepage.list

import android.view.ViewGroup

import cn.dralatia.android.quuikit.flex.QuFlexLayout
import cn.dralatia.android.quuikit.flex.bind
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisItem

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

class EvisItemBinder(
    private val onItemClick: (EvisItem.State) -> Unit
) : BaseItemBinder<EvisItemBinder.State, BaseViewHolder>() {
    data class State(
        val title: String,
        val items: List<EvisItem.State>
    ) : ItemVO {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.createChildView(cn.dralatia.filoink.R.layout.delegate_homepage_evis)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        holder.setText(R.id.tv_title, data.title)
        // The flex layout is rebound from data.items on every convert, with a new EvisItem
        // delegate registered before initialize, so recycled holders show the current section's
        // children.
        holder.getView<QuFlexLayout>(cn.dralatia.filoink.R.id.flex_list)
            .bind(data.items)
            .addDelegate(EvisItem(onItemClick))
            .initialize()
    }

}
