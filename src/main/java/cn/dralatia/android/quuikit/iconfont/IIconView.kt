/*
 * Views that show an icon from a glyph code and a color, gray by default.
 */
package cn.dralatia.android.quuikit.iconfont

import android.graphics.Color

interface IIconView {
    data class IconData(
        val code: String,
        val color: Int = Color.GRAY
    )

    fun icon(iconData: IconData)
}
