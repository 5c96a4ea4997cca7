/*
 * Immutable MvRx state for the forensics form: the selected category, the entered name, an
 * SMS-check flag and the progress of two requests.
 */
package cn.dralatia.filoink.evis_module.v2.forensicsform

import cn.dralatia.filoink.baselib.dto.evidence.RtmpUrlInfoDTO
import cn.dralatia.filoink.baselib.dto.forensics.StartForensicsResp
import cn.dralatia.filoink.evis_module.category.CategoryType

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * Starts with a null type, an empty name and both requests Uninitialized.
 */
data class ForensicsFormState(
    val type: CategoryType? = null,
    val evidenceName: String = "",
    val needCheckSMSCode:Boolean = false,
    val rtmpRequest: Async<RtmpUrlInfoDTO> = Uninitialized,
    val startRtmpReq: Async<StartForensicsResp> = Uninitialized
) : MvRxState
