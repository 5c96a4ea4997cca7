/*
 * Immutable MvRx state for the phone-call screen, holding the async contact page and the async
 * start-call response, both starting as Uninitialized.
 */
package cn.dralatia.filoink.evis_module.phonerecord.phonecall

import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class PhoneCallState(
  val pageData: Async<PageData> = Uninitialized,
  val callResp: Async<StartRecordCallResp> = Uninitialized,
) : MvRxState
