package cn.dralatia.android.quuikit

import android.content.Context
import android.view.View

/**
 * VISIBLE when the condition holds, GONE otherwise.
 */
fun View.ifShow(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

/**
 * Converts dp to whole pixels, rounding to the nearest pixel.
 */
fun Context.dp2px(dp: Int): Int = dp2px(this, dp)

fun Context.dp2px(dp: Float): Int = dp2px(this, dp)
