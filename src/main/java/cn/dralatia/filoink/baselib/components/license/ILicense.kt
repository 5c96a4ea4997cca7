package cn.dralatia.filoink.baselib.components.license

import cn.dralatia.android.quuikit.iconfont.IIconView
import cn.dralatia.filoink.baselib.components.Icons

interface ILicense {

    data class State(val checked: Boolean = false) {
        /**
         * The check icon for this state.
         */
        val _icon: IIconView.IconData
            get() = if (checked) Icons.CHECKED else Icons.UNCHECKED

        /**
         * The state after one tap on the check icon.
         */
        fun trigger(): State = copy(checked = !checked)
    }

    fun setState(state: State)

    fun onStateChange(block: (State) -> Unit)

    fun onLicenseClick(listener: () -> Unit)
}
