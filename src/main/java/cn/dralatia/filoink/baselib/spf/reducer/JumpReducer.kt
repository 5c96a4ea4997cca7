package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.po.AppState

/**
 * No action is dispatched for it, so it hands the state on unchanged.
 */
fun jumpReducer(
    oldState: AppState,
    action: Action
): AppState = oldState
