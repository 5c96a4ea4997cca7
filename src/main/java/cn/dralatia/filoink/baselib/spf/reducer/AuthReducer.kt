/*
 * On OnAuth, replaces only authState.resp with the action's result through nested data-class
 * copies, so other fields survive; any other action returns the same state instance.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnAuth

fun authReducer(state: AppState, action: Action): AppState {
    return when (action) {
        is OnAuth -> state.copy(
            authState = state.authState.copy(
                resp = action.authInfo
            )
        )
        else -> state
    }
}
