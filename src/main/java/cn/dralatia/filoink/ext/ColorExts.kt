/*
 * Resolves a color resource id to a color int through the application context.
 */
package cn.dralatia.filoink.ext

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

fun Int.res2ColorInt() = ContextCompat.getColor(Utils.getApp(), this)
