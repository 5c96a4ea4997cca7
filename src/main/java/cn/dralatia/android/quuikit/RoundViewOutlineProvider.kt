package cn.dralatia.android.quuikit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A rounded rectangle over the whole view; radius is in pixels.
 */
class RoundViewOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
