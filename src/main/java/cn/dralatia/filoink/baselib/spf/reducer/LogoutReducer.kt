/*
 * On OnLogout, resets login, profile and role state to freshly constructed defaults, while every
 * other AppState field, including authState, keeps its value; any other action returns oldState
 * unchanged.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.po.LoginState
import cn.dralatia.filoink.baselib.po.ProfileState
import cn.dralatia.filoink.baselib.po.RoleState
import cn.dralatia.filoink.baselib.spf.action.OnLogout

/**
 *@Description 退出登录
 */
fun logoutReducer(
    oldState: AppState,
    action: Action
): AppState {
    return when (action) {
        is OnLogout -> oldState.copy(
            login = LoginState(),
            profileState = ProfileState(),
            roleState = RoleState()
        )
        else -> oldState
    }
}
