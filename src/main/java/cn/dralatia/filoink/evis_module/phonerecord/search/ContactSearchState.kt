/*
 * MvRx state for contact search: the async paged search result and the async call-start response.
 * Both stay Uninitialized until their first request.
 */
package cn.dralatia.filoink.evis_module.phonerecord.search

import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class ContactSearchState(
        val pageData: Async<PageData> = Uninitialized,
        val callResp: Async<StartRecordCallResp> = Uninitialized
) : MvRxState
