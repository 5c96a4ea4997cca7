/*
 * Shows one step as a title and a content text. Construction inflates the layout into this view
 * and tints its background view with the app color at 10% alpha. setState then copies a State's
 * two fields into the text views, looking them up by id on each call.
 */
package cn.dralatia.filoink.evis_module.v2.screen.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.ColorUtils

class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.forensics_screen_record_components_step, this)
        findViewById<View>(R.id.view)
            .setBackgroundColor(ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.app_colors_A1), .1F))
    }

    fun setState(state: State) {
        findViewById<TextView>(R.id.tv_title).text = state.title
        findViewById<TextView>(R.id.tv_content).text = state.content
    }

    /**
     * content defaults to null, and a null value clears the content text view.
     */
    data class State(val title: String, var content: CharSequence? = null)
}
