package cn.dralatia.filoink.baselib.po

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

/**
 * The last identity-verification answer (OnAuth), kept whole; data stays null until one arrives.
 */
data class AuthState(
    val resp: FLResult<out AuthInfoResp?> = FLResult(0, "", null)
)
