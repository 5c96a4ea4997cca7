package cn.dralatia.android.quuikit.page

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A fragment container that shows one of its adapter's fragments at a time.
 */
class QuPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var adapter: QuPageAdapter? = null

    /**
     * Does nothing before the adapter is initialized.
     */
    fun setCurrent(index: Int) {
        adapter?.setCurrent(index)
    }
}
