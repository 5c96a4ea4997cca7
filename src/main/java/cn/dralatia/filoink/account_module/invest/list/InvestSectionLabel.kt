/*
 * Binds a section header row in a list, showing the title and, only when showFeeTip is set, a fee
 * tip area whose tap runs the supplied callback. Taps reach onChildQuickClick only because init
 * registers the tip container as a child click view.
 */
package cn.dralatia.filoink.account_module.invest.list

import android.view.View
import android.view.ViewGroup

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.BaseQuickClickBinder

class InvestSectionLabel(private val onFeeClick: Runnable) : BaseQuickClickBinder<InvestSectionLabel.VO, BaseViewHolder>() {
    init {
        addChildClickViewIds(R.id.feeTipContainer)
    }

    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onChildQuickClick(holder, view, data, position)
        if (view.id == R.id.feeTipContainer) {
            onFeeClick.run()
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tvSection, data.title)
        // A VO with showFeeTip = false shows just the title.
        holder.setGone(R.id.feeTipContainer, !data.showFeeTip)
    }

    data class VO(
        val title: String,
        val showFeeTip: Boolean
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(R.layout.view_invest_coin_section_item, false))
    }
}
