package cn.dralatia.android.quuikit

import android.content.Context
import android.view.View

/**
 * A null view is ignored, so a view that a layout may lack can be passed straight in.
 */
fun ifShow(view: View?, condition: () -> Boolean) {
    view ?: return
    view.visibility = if (condition()) View.VISIBLE else View.GONE
}

fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

fun dp2px(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()
