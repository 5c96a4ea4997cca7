/*
 * Logout carries no data, so one shared object serves every dispatch.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

object OnLogout : Action
