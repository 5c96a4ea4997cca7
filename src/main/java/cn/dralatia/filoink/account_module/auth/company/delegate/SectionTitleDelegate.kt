/*
 * Shows a non-interactive section heading between form rows. Each SectionTitleVO supplies the
 * heading text, and the row layout is inflated from a resource.
 */
package cn.dralatia.filoink.account_module.auth.company.delegate

import android.view.ViewGroup

import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.vo.SectionTitleVO
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SectionTitleDelegate: BaseItemBinder<SectionTitleVO, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, data: SectionTitleVO) {
        // The heading text goes into the view with id size_limit in the section layout.
        holder.setText(R.id.size_limit, data.sectionTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(R.layout.view_submit_company_info_section, false))
    }
}
