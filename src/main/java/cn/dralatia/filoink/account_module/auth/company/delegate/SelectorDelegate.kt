/*
 * Binds selector-style form rows, which show a title, the current content or a placeholder, and an
 * optional divider. A tap hands the bound item to onSelectorClick so the owner can open a picker.
 * The Selector view is built in code at full width.
 */
package cn.dralatia.filoink.account_module.auth.company.delegate

import android.view.ViewGroup

import cn.dralatia.filoink.account_module.auth.company.vo.BaseFormItem
import cn.dralatia.filoink.account_module.auth.company.vo.SelectorTypeVO
import cn.dralatia.filoink.account_module.auth.component.Selector
import cn.dralatia.filoink.ext.getMarginLayoutParams

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectorDelegate(private val onSelectorClick: (item: BaseFormItem) -> Unit): BaseItemBinder<SelectorTypeVO, BaseViewHolder>() {

    override fun convert(holder: BaseViewHolder, data: SelectorTypeVO) {
        val view = holder.itemView as Selector
        view.render(
            data.title,
            content = data.content,
            placeholder = data.placeholder
        )
        // The click handler is replaced on each bind and captures the current data, so a recycled
        // row reports the item it now shows.
        view.onItemClick {
            onSelectorClick(data)
        }
        // The divider is set on every bind, so a reused view does not keep the previous item's
        // setting.
        view.showDivider(data.showDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view is built in code rather than inflated, so it needs explicit layout params: full
        // parent width and height sized to its content.
        val view = Selector(parent.context)
        view.layoutParams = getMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseViewHolder(view)
    }
}
