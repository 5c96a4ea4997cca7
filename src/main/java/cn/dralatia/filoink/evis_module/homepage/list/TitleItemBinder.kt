/*
 * Binds a plain title row: each State's title text is set on the delegate_title_appbar view.
 */
package cn.dralatia.filoink.evis_module.homepage.list

import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TitleItemBinder(
) : BaseItemBinder<TitleItemBinder.State, BaseViewHolder>() {
    data class State (val title: String)  : ItemVO {
        /**
         * Both checks use data-class equality, so rows compare by title alone; two rows with the
         * same title count as the same item with unchanged content.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem
        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.createChildView(R.layout.delegate_title_appbar)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        holder.setText(R.id.tvTitle, data.title)
    }

}
