/*
 * Defines the app bar contract: callers push a whole State snapshot and register the back and
 * submit callbacks.
 */
package cn.dralatia.filoink.baselib.components.appbar

import cn.dralatia.android.quuikit.iconfont.IIconView

interface IAppbar {
    fun setState(state: State)
    fun onBack(block: () -> Unit)
    fun onSubmit(block: () -> Unit)

    data class State(
        val startIcon: IIconView.IconData? = null,
        val title: String = "",
        val submit: String = "",
        val submitEnabled: Boolean = false
    )
}
