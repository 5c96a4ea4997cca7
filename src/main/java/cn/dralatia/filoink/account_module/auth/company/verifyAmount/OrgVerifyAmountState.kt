/*
 * Screen state: the latest auth info, which stays null until first loaded, plus the async status
 * of the verify and reset submissions.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import kotlin.Unit

data class OrgVerifyAmountState(
    val authInfo: FLResult<AuthInfoResp>? = null,
    val submitResult: Async<FLResult<Unit>> = Uninitialized,
    val resetAmount: Async<FLResult<Unit>> = Uninitialized
) : MvRxState
