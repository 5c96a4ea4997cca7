// Stand-in for com.hhda.andcommon.util (a library no registry serves): the view helpers the app
// calls, written from its calls.
package com.hhda.andcommon.util

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** VISIBLE when show is true, else GONE. */
fun View.ifShow(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun Int.dp2px(): Int = dp2px(this)

fun dp2px(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Inflates res with this group as parent (for its layout params); attach as in LayoutInflater. */
fun ViewGroup.inflateViewFromParent(@LayoutRes res: Int, attach: Boolean): View =
    LayoutInflater.from(context).inflate(res, this, attach)
