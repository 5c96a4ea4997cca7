/*
 * A no-argument condition whose invoke returns false on every call, with no state held.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

internal object LoadingFalseCondition : () -> Boolean {
    override fun invoke(): Boolean = false
}
