/*
 * MvRx state for the contact list screen, holding the async load of the contact page and the async
 * result of starting a recorded call.
 */
package cn.dralatia.filoink.evis_module.phonerecord.contact

import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class ContactListState(
    val contactsList: Async<PageData> = Uninitialized,
    val callResp: Async<StartRecordCallResp> = Uninitialized
) : MvRxState
