package cn.dralatia.filoink.baselib.spf.middleware

import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.IStore
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnPwdModify

/**
 * A login or password change that brings no token is not passed on, so the stored login is never
 * replaced by an empty one. Every other action goes on unchanged.
 */
fun validateTokenMiddleware(
    store: IStore<AppState>,
    action: Action,
    next: (Action) -> Unit
) {
    when (action) {
        is OnLogin -> if (action.token.isBlank()) return
        is OnPwdModify -> if (action.token.isBlank()) return
    }
    next(action)
}
