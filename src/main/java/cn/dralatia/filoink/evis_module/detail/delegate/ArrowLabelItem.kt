/*
 * Binds a label-and-content text row for a list adapter by inflating a fixed layout. Quick clicks
 * on the row are passed, with the row's VO, to an optional callback.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.View
import android.view.ViewGroup

import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

class ArrowLabelItem(val onItemClick: ((VO) -> Unit)? = null) : BaseQuickClickBinder<ArrowLabelItem.VO, BaseViewHolder>() {
    /**
     * When onItemClick is null, the ?. call yields null and the elvis returns Unit, so the click
     * does nothing.
     */
    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) =
        onItemClick?.invoke(data) ?: Unit

    override fun convert(holder: BaseViewHolder, data: VO) {
        // Both texts are set on every bind, so a recycled view never keeps an earlier row's label
        // or content.
        holder.setText(R.id.tv_title, data.label)
        holder.setText(R.id.tv_content, data.content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.createChildView(cn.dralatia.filoink.R.layout.view_evidence_detail_arrow_label, false))

    data class VO(val label: String, val content: String, val tag: String = "", val originValue: Any? = null)
}
