/*
 * Immutable screen state for code verification: the action, its target, the entered code, and the
 * status of the send and verify requests.
 */
package cn.dralatia.filoink.account_module.verifyCode

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class CodeVerifyState(
        val action: String = "@null",
        val content: String = "",
        val code: String = "",
        val codeRequest: Async<Any> = Uninitialized,
        val verifyRequest: Async<Any> = Uninitialized
) : MvRxState {
    fun getSMSCodeCount() = when (action) {
        "@register", "@reset_pwd" -> 4
        "@bind_email" -> 6
        else -> 4
    }
}
