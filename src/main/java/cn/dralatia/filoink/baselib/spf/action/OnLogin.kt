/*
 * Login carrying the session token; validateTokenMiddleware drops it when the token is blank.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

data class OnLogin(val token: String) : Action
