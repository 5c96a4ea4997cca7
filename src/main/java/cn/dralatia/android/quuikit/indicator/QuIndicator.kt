package cn.dralatia.android.quuikit.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * A row of marks, one per page, drawn by the delegates of its IndicatorAdapter.
 */
class QuIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal var adapter: IndicatorAdapter? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
