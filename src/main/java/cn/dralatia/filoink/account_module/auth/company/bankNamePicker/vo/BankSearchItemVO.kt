/*
 * Wraps a BankSearchItem as a list item and derives the name that the row displays.
 */
package cn.dralatia.filoink.account_module.auth.company.bankNamePicker.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem

data class BankSearchItemVO(val bankItem: BankSearchItem) : ItemVO {
    val bankName: String
        get() {
            // A non-blank subbranch wins; otherwise the bank name is used, or an empty string when
            // it is null.
            return if (bankItem.subbranch.isNullOrBlank()) {
                bankItem.bank ?: ""
            } else {
                bankItem.subbranch ?: ""
            }
        }
}
