/*
 * Action carrying an authentication result, which authReducer stores unchanged in authState.resp.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

data class OnAuth(val authInfo: FLResult<out AuthInfoResp?>) : Action
