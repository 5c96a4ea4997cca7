package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

/**
 * A password change answers with a new token, which replaces the stored one.
 */
data class OnPwdModify(val token: String) : Action
