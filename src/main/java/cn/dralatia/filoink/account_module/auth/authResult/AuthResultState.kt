/*
 * Holds the auth result screen's state. AuthResultActivity reads only authInfo and profile;
 * authResp and orgReturnPrevious start Uninitialized and are not read there.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class AuthResultState(
    val authInfo: Async<AuthInfoResp> = Uninitialized, val profile: ProfileResponse? = null,
    val authResp: Async<FLResult<AuthInfoResp>> = Uninitialized,
    val orgReturnPrevious: Async<Any> = Uninitialized
) : MvRxState
