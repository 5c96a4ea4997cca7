/*
 * Holds the bank search query and the items shown for it; both start empty.
 */
package cn.dralatia.filoink.account_module.auth.company.bankNamePicker

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import com.airbnb.mvrx.MvRxState

data class BankNamePickerState(
    val searchContent: String = "",
    val searchList: List<ItemVO> = listOf()
) : MvRxState
