/*
 * Binds a label/content row with a title, a content text and an optional divider, and passes taps
 * on the content text to a callback the caller supplies.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.View
import android.view.ViewGroup

import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

/**
 * onItemClick may be null, and then taps on the content text do nothing.
 */
class LinkItem(val onItemClick: ((VO) -> Unit)? = null) :
    BaseQuickClickBinder<LinkItem.VO, BaseViewHolder>() {

    init {
        // Only the content view is registered for child clicks, so taps on the title never reach
        // onChildQuickClick.
        addChildClickViewIds(R.id.tv_content)
    }

    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        when (view.id) {
            R.id.tv_content -> onItemClick?.invoke(data)
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tv_title, data.label)
        holder.setText(R.id.tv_content, data.content)
        // setGone hides the view when its flag is true, so showDivider = false hides the divider.
        holder.setGone(cn.dralatia.android.quuikit.R.id.divider, !data.showDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            parent.createChildView(cn.dralatia.filoink.R.layout.view_evidence_detail_link_label, false)
        )
    }

    /**
     * content is a CharSequence, so any spans it carries are handed to the TextView unchanged.
     */
    data class VO(
        val label: String,
        val content: CharSequence,
        val originValue: Any?,
        val showDivider: Boolean
    )
}
