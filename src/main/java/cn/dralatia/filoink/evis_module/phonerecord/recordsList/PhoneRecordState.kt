/*
 * MvRx state for the recordings list: async page data, an async start-call response, and an
 * autoRefresh pair whose default is -1 with false.
 */
package cn.dralatia.filoink.evis_module.phonerecord.recordsList

import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class PhoneRecordState(
  val pageData: Async<PageData> = Uninitialized,
  val callResp: Async<StartRecordCallResp> = Uninitialized,
  // 标示是否需要进行自动刷新
  val autoRefresh: Pair<Long, Boolean> = Pair(-1, false),
  ) : MvRxState
