package cn.dralatia.filoink.baselib.po

import cn.dralatia.android.quredux.IState

/**
 * The app's persisted state (SpfDelight). Every field has a default, so Gson can build it from a
 * stored copy that lacks some of them.
 */
data class AppState(
    val login: LoginState = LoginState(),
    val config: ConfigState = ConfigState(),
    val authState: AuthState = AuthState(),
    val profileState: ProfileState = ProfileState(),
    val roleState: RoleState = RoleState()
) : IState
