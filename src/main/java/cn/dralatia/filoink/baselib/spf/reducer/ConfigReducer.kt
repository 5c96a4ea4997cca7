/*
 * Turns the guide off in the persisted AppState when an OnGuide action arrives.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.action.OnGuide

/**
 * 引导页已看过
 */
fun configReducer(
    oldState: AppState,
    action: Action
): AppState {
    // Other actions return oldState itself, not a copy.
    return when (action) {
        is OnGuide -> oldState.copy(
            config = oldState.config.copy(showGuide = false)
        )
        else -> oldState
    }
}
