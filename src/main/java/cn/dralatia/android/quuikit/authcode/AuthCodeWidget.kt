package cn.dralatia.android.quuikit.authcode

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A row of code cells over a transparent input: what is typed is shown one character per cell.
 */
class AuthCodeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val cells = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Takes the taps and the keyboard; its own text and cursor are not drawn.
     */
    internal val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        background = null
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
    }

    internal var adapter: AuthCodeAdapter? = null

    init {
        addView(cells, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(input, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
