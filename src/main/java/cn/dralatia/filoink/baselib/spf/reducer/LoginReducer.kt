/*
 * Keeps the login slice of AppState: OnLogin replaces it with a logged-in state, and OnPwdModify
 * swaps only the token.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.po.LoginState
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnPwdModify

/**
 * 登录 / 修改密码后保存token
 */
fun loginReducer(
    oldState: AppState,
    action: Action
): AppState {
    // OnPwdModify keeps isLogin and the rest of the old login as they were; unmatched actions
    // return oldState unchanged.
    return when (action) {
        is OnLogin -> oldState.copy(
            login = LoginState(isLogin = true, token = action.token)
        )
        is OnPwdModify -> oldState.copy(
            login = oldState.login.copy(token = action.token)
        )
        else -> oldState
    }
}
