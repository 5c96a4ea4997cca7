/*
 * Inflates its own layout into itself and redraws the back icon, title and submit button whenever
 * a new State is assigned. The back and submit click listeners are attached in onFinishInflate,
 * and they read the nullable handler lambdas at click time, so onBack and onSubmit can register
 * handlers before or after the listeners exist.
 */
package cn.dralatia.filoink.baselib.components.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.button.UITextView
import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick

import kotlin.properties.Delegates

class FLAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), IAppbar {

    private var onBack: (() -> Unit)? = null
    private var onSubmit: (() -> Unit)? = null

    /**
     * Every assignment runs render(), even one with an equal State, and the default State is not
     * drawn until setState is first called.
     */
    private var curState by Delegates.observable(IAppbar.State()) { _, _, _ ->
        render()
    }

    init {
        View.inflate(context, R.layout.component_fl_app_bar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<QuIconView>(R.id.fl_app_bar_back).setOnClickListener { onBack?.invoke() }
        findViewById<UITextView>(R.id.fl_app_bar_submit).throttleFirstClick { onSubmit?.invoke() }
    }

    private fun render() {
        // A null startIcon leaves the current back icon in place rather than clearing it.
        curState.startIcon?.also {
            findViewById<QuIconView>(R.id.fl_app_bar_back).icon(it)
        }
        findViewById<TextView>(R.id.fl_app_bar_title).text = curState.title
        findViewById<UITextView>(R.id.fl_app_bar_submit).text = curState.submit
        findViewById<UITextView>(R.id.fl_app_bar_submit).isEnabled = curState.submitEnabled
    }

    override fun setState(state: IAppbar.State) {
        curState = state
    }

    override fun onBack(block: () -> Unit) {
        onBack = block
    }

    override fun onSubmit(block: () -> Unit) {
        onSubmit = block
    }
}
