/*
 * Renders a section header row that holds only a title text. It uses the adapter library's item
 * binder and adds no click handling.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

class SectionDelegate : BaseItemBinder<SectionDelegate.VO, BaseViewHolder>() {

    /**
     * VO is an ItemVO, as TypeDelegate.VO is, so headers can share a list typed by ItemVO with the
     * type rows.
     */
    data class VO(val title: String) : ItemVO

    override fun convert(holder: BaseViewHolder, data: VO) {
        // A null title is ruled out by the non-null String field, so no fallback is needed here.
        holder.setText(R.id.tv_title, data.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            parent.createChildView(cn.dralatia.filoink.R.layout.evidence_detail_delegate_section, false)
        )
    }

}
