/*
 * Stores the role from an OnRole action in AppState's roleState, leaving the rest of the state as
 * it was.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnRole

/**
 * 登录身份（主账号 / 子账号）
 */
fun roleReducer(
    oldState: AppState,
    action: Action
): AppState {
    // Any other action returns oldState.
    return when (action) {
        is OnRole -> oldState.copy(
            roleState = oldState.roleState.copy(role = action.role)
        )
        else -> oldState
    }
}
