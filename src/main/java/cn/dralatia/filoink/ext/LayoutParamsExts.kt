/*
 * Builds MarginLayoutParams from a width, a height and four optional margins that default to zero.
 */
package cn.dralatia.filoink.ext

import android.view.ViewGroup

fun getMarginLayoutParams(width: Int, height: Int, marginStart: Int = 0, marginEnd: Int = 0, marginTop: Int = 0, marginBottom: Int = 0): ViewGroup.MarginLayoutParams {
    val _width: Int

    // Every branch assigns width itself, so the value passed in always reaches the constructor
    // unchanged.
    when (width) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> _width = ViewGroup.LayoutParams.WRAP_CONTENT
        ViewGroup.LayoutParams.MATCH_PARENT -> _width = ViewGroup.LayoutParams.MATCH_PARENT
        else -> _width = width
    }

    return ViewGroup.MarginLayoutParams(_width, height).also {
        it.topMargin = marginTop
        // Start and end are written into the absolute left and right fields.
        it.leftMargin = marginStart
        it.rightMargin = marginEnd
        it.bottomMargin = marginBottom
    }
}
