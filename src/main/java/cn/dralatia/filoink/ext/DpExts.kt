package cn.dralatia.filoink.ext

import com.blankj.utilcode.util.ConvertUtils

/**
 * dp to px, rounded, with the system display density.
 */
fun Int.dp2px(): Int = ConvertUtils.dp2px(this.toFloat())

fun dp2px(dp: Number): Int = ConvertUtils.dp2px(dp.toFloat())
