/*
 * On OnProfile, replaces profileState.profile with action.data through a nested copy, so the other
 * ProfileState fields are kept; any other action passes oldState through unchanged.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnProfile

/**
 * 用户信息缓存
 */
fun profileReducer(
    oldState: AppState,
    action: Action
): AppState {
    return when (action) {
        is OnProfile -> {
            oldState.copy(
                profileState = oldState.profileState.copy(
                    profile = action.data
                )
            )
        }
        else -> oldState
    }
}
