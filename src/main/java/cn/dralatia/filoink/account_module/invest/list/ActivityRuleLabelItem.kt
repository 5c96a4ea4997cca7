/*
 * Binds the activity-rule label row in a list and opens the activity page when its rule text is
 * tapped. Registering tvActRule as a child click view in init is what lets onChildQuickClick
 * receive taps on it.
 */
package cn.dralatia.filoink.account_module.invest.list

import android.view.View
import android.view.ViewGroup
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.oper.OperActActivity
import cn.dralatia.filoink.baselib.utils.createChildView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.BaseQuickClickBinder

class ActivityRuleLabelItem : BaseQuickClickBinder<ActivityRuleLabelItem.VO, BaseViewHolder>() {

    data class VO(
        val title: String
    )

    init {
        addChildClickViewIds(R.id.tvActRule)
    }

    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onQuickClick(holder, view, data, position)
    }

    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onChildQuickClick(holder, view, data, position)
        when (view.id) {
            R.id.tvActRule -> {
                // A tap on tvActRule starts OperActActivity from the clicked view's context.
                OperActActivity.route(view.context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The row is inflated from view_coin_invest_activity_rule without being attached to the
        // parent.
        return BaseViewHolder(parent.createChildView(R.layout.view_coin_invest_activity_rule, false))
    }


    override fun convert(holder: BaseViewHolder, data: VO) {

    }
}
