/*
 * Screen state for the info form: its items, the submit request's async status, and whether the
 * submit button is enabled.
 */
package cn.dralatia.filoink.account_module.auth.company.submitInfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class SubmitOrgInfoState(
    val dataList: List<Any> = emptyList(),
    val submitReq: Async<Any> = Uninitialized,
    val isSubmitBtnEnable: Boolean = false
) : MvRxState
