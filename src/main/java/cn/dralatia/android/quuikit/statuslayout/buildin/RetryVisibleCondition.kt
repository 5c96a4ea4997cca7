/*
 * A no-argument condition that returns true on every call; Error.render passes it for the retry
 * button.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

internal object RetryVisibleCondition : () -> Boolean {
    override fun invoke(): Boolean = true
}
