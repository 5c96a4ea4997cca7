/*
 * Holds the async page result that the consume-record list observes, plus an isRefund flag that
 * defaults to false.
 */
package cn.dralatia.filoink.account_module.investrecord.fragments

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class InvestRecordState(
    val pageData: Async<PageData> = Uninitialized,
    val isRefund: Boolean = false
) : MvRxState
