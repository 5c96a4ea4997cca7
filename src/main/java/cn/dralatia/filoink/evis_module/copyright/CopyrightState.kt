package cn.dralatia.filoink.evis_module.copyright

import cn.dralatia.filoink.baselib.constants.ServicePackEnum
import cn.dralatia.filoink.baselib.dto.CopyrightId
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightUploadTaskItemVO
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * selItem defaults to null and evidenceNo to Uninitialized, so both need a null or Async check
 * before use.
 */
data class CopyrightState(
    val submitRequest: Async<Any?> = Uninitialized,
    val evidenceName: String = "",
    val selItem: Pair<String, Int>? = null,
    val fileList: List<CopyrightUploadTaskItemVO> = emptyList(),
    val servicePack: Int = ServicePackEnum.AUTHORITATIVE,
    val evidenceNo: Async<CopyrightId> = Uninitialized,
) : MvRxState
