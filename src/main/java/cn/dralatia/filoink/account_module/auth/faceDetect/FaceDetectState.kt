package cn.dralatia.filoink.account_module.auth.faceDetect

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * The latest result of the profile and auth-info polling; Uninitialized until the first one.
 */
data class FaceDetectState(
    val authResult: Async<FLResult<AuthInfoResp>> = Uninitialized
) : MvRxState
