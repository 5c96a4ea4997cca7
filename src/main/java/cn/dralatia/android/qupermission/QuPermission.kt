/*
 * Pairs a store state with an action, both carrying a requestAt value.
 */
package cn.dralatia.android.qupermission

import cn.dralatia.android.quredux.IState

object QuPermission {

    data class State(val requestAt: Long) : IState

    class Action(val requestAt: Long) : cn.dralatia.android.quredux.Action
}
