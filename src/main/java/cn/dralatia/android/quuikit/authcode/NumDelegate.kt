/*
 * Builds each cell as a fixed-size TextView and redraws its border on every bind.
 */
package cn.dralatia.android.quuikit.authcode

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.dralatia.android.quuikit.dp2px

/**
 * A boxed cell showing one digit; the box of the cell to fill next is drawn in the accent color.
 */
class NumDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        return TextView(context).apply {
            // Sizes are dp turned into pixels, e.g. at density 2 the cell is 80 by 96 px with an 8
            // px margin on every side.
            val margin = dp2px(context, 4)
            layoutParams = LinearLayout.LayoutParams(dp2px(context, 40), dp2px(context, 48)).apply {
                setMargins(margin, margin, margin, margin)
            }
            gravity = Gravity.CENTER
            textSize = 20f
            setTextColor(Color.parseColor("#333333"))
        }
    }

    override fun onBindView(view: View, char: Char?, focused: Boolean) {
        (view as TextView).text = char?.toString() ?: ""
        // A new drawable on every bind keeps cells from sharing one background; only focused picks
        // the stroke color.
        view.background = GradientDrawable().apply {
            cornerRadius = dp2px(view.context, 4).toFloat()
            setStroke(dp2px(view.context, 1), Color.parseColor(if (focused) "#2D7FEB" else "#DDDDDD"))
        }
    }
}
