/*
 * The role the session opened with; "SUB_USER" makes RoleState.isSub true.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

data class OnRole(val role: String) : Action
