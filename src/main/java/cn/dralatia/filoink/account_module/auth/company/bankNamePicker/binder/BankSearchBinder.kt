/*
 * Renders each bank search result as a row showing its display name and reports taps back to the
 * owner through the onItemClick lambda. The adapter creates the row view in onCreateViewHolder,
 * fills it in convert, and calls onClick when a row is tapped.
 */
package cn.dralatia.filoink.account_module.auth.company.bankNamePicker.binder

import android.view.View
import android.view.ViewGroup

import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.vo.BankSearchItemVO
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BankSearchBinder(val onItemClick: (BankSearchItem) -> Unit) :
    BaseItemBinder<BankSearchItemVO, BaseViewHolder>() {
    override fun onClick(
        holder: BaseViewHolder, view: View,
        data: BankSearchItemVO, position: Int
    ) {
        // Gives the caller the raw BankSearchItem held by the tapped row, not the view-object
        // wrapper.
        onItemClick(data.bankItem)
    }

    override fun convert(holder: BaseViewHolder, data: BankSearchItemVO) {
        // The name shown is the view object's derived bankName, so a sub-branch name is shown when
        // there is one.
        holder.setText(R.id.tvBankName, data.bankName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            parent.createChildView(
                R.layout.delegate_auth_bank_search_item,
                false
            )
        )
    }
}
