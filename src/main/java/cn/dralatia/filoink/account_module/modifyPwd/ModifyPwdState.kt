/*
 * Immutable state for the change-password screen: both inputs and the submit request's status.
 */
package cn.dralatia.filoink.account_module.modifyPwd

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState

data class ModifyPwdState(
    val oldPwd: String = "",
    val newPwd: String = "",
    val request: Async<Any> = Async.Uninitialized
) : IState {
    /**
     * True only when both password fields are non-empty.
     */
    val _enabled: Boolean
        get() = oldPwd.isNotEmpty() && newPwd.isNotEmpty()
}
