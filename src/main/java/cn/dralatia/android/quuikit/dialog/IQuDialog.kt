/*
 * A minimal contract that a dialog can be shown and hidden.
 */
package cn.dralatia.android.quuikit.dialog

interface IQuDialog {
    fun show()

    fun hide()
}
