/*
 * A no-argument condition that returns true on every call; Error's onBindHolder passes it for the
 * retry button.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

internal object ErrorShowCondition : () -> Boolean {
    override fun invoke(): Boolean = true
}
