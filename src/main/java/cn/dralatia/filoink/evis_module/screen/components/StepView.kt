/*
 * Compound view that inflates a fixed layout into itself and shows the title and body text carried
 * by a State; calling setState again replaces both texts.
 */
package cn.dralatia.filoink.evis_module.screen.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.R

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    data class State(val title: String, val content: String)

    init {
        View.inflate(context, R.layout.forensics_screen_record_components_step, this)
    }

    /**
     * Both TextViews are looked up on each call and come from the layout inflated in init.
     */
    fun setState(state: State) {
        findViewById<TextView>(R.id.tv_title).text = state.title
        findViewById<TextView>(R.id.tv_content).text = state.content
    }
}
