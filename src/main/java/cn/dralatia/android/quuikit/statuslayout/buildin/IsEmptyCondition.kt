/*
 * Wraps an Empty.State and reports that state's isEmpty flag each time it is invoked.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

internal class IsEmptyCondition(private val state: Empty.State) : () -> Boolean {
    override fun invoke(): Boolean = state.isEmpty
}
