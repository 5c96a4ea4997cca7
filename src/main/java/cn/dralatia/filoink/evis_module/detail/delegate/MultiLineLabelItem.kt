/*
 * Binds a two-text row, putting leftLabel in the title view and rightLabel in the content view. It
 * registers no click views.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.ViewGroup

import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.BaseQuickClickBinder
import com.tamsiree.rxpay.R

class MultiLineLabelItem : BaseQuickClickBinder<MultiLineLabelItem.VO, BaseViewHolder>() {

    /**
     * Both labels are non-null Strings and are shown exactly as given, with no fallback text.
     */
    data class VO(val leftLabel: String, val rightLabel: String)

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tv_title, data.leftLabel)
        holder.setText(R.id.tv_content, data.rightLabel)
    }

    /**
     * The title and content ids that convert fills must exist in this inflated layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            parent.createChildView(cn.dralatia.filoink.R.layout.evidence_detail_multi_line_item, false)
        )
    }
}
