/*
 * A no-argument condition that returns false on every call; Empty passes it for the retry view.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

internal object FalseCondition : () -> Boolean {
    override fun invoke(): Boolean = false
}
