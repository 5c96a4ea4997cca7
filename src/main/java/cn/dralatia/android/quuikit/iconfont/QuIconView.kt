/*
 * Text view that draws icons from the app_icons.ttf asset font, loaded through TypefaceLoader at
 * construction; icon() sets the glyph code as the text and applies its color.
 */
package cn.dralatia.android.quuikit.iconfont

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class QuIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), IIconView {
    override fun icon(iconData: IIconView.IconData) {
        text = iconData.code
        setTextColor(iconData.color)
    }

    init {

        typeface = TypefaceLoader.instance(context.assets).getTypeface("app_icons.ttf")
    }
}
