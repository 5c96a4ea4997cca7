/*
 * Provides a single-line input with a country label, a clear icon and a divider that reflects
 * focus. While attached, it listens to text, focus and icon clicks. Text updates are merged into
 * the held State and passed to the stateChanged listener, focus drives the clear icon and the
 * divider color, and the icon empties the field. setState stores a State and pushes it into the
 * views; subscriptions made on attach are cleared on detach and made again on the next attach.
 */
package cn.dralatia.filoink.baselib.components.input.common

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.Icons

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class FLCommonInputWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ICommonInput {

    companion object {

        /**
         * Values for State.inputType; EMAIL combines the text class with the email variation flag.
         */
        const val TEXT = InputType.TYPE_CLASS_TEXT

        const val PHONE = InputType.TYPE_CLASS_PHONE

        const val EMAIL = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        const val EMPTY_STR = ""

    }


    private var onStateChanged: ((s: ICommonInput.State) -> Unit)? = null

    /**
     * Divider colors for the focused and unfocused states, parsed once per widget.
     */
    private val highlight = Color.parseColor("#2D7FEB")
    private val normal = Color.parseColor("#DADDE1")

    private val disposables =
        CompositeDisposable()

    private var curState = ICommonInput.State()


    init {
        View.inflate(context, R.layout.component_fl_common_input_widget, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // textChanges emits the current text on subscribe, so each attach reports the present
        // content to the listener straight away.
        findViewById<EditText>(R.id.fl_input_widget_content).textChanges().map {
            curState.copy(content = it.toString())
        }.subscribe {
            curState = it
            // 根据state 控制clear 的显示隐藏
            controlClear(it.content, findViewById<EditText>(R.id.fl_input_widget_content).hasFocus())
            onStateChanged?.let { f -> f(it) }
        }.disposeOnDetached()

        // focusChanges also emits the current focus on subscribe, which sets the divider color
        // right after attach.
        findViewById<EditText>(R.id.fl_input_widget_content).focusChanges().subscribe {
            controlClear(curState.content, it)
            controlDivider(it)
        }.disposeOnDetached()

        findViewById<QuIconView>(R.id.fl_input_widget_icon).clicks().subscribe {
            // Emptying the field fires the text observer, which stores an empty content and hides
            // the icon.
            clearContent()
        }.disposeOnDetached()


    }

    // 移除所有观察
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    // 更新UI
    private fun render() {
        findViewById<TextView>(R.id.fl_input_widget_country).text = curState.country
        findViewById<EditText>(R.id.fl_input_widget_content).hint = curState.hint
        findViewById<EditText>(R.id.fl_input_widget_content).setText(curState.content)
        findViewById<EditText>(R.id.fl_input_widget_content).inputType = curState.inputType
    }

    // 根据焦点控制 分割线
    private fun controlDivider(focus: Boolean) {
        val color = if (focus) {
            highlight
        } else {
            normal
        }
        findViewById<View>(R.id.divider).setBackgroundColor(color)
    }


    // 显示隐藏icon
    private fun controlClear(content: String, focus: Boolean) {
        findViewById<QuIconView>(R.id.fl_input_widget_icon).icon(Icons.CLEAR)
        // For example, content "ab" with focus shows the icon, while empty content or lost focus
        // hides it.
        findViewById<QuIconView>(R.id.fl_input_widget_icon).visibility =
            if (content.isNotEmpty() && focus) View.VISIBLE
            else View.GONE
    }

    // 清理输入的内容
    private fun clearContent() {
        findViewById<EditText>(R.id.fl_input_widget_content).setText(EMPTY_STR)
    }

    // 移除观察
    private fun Disposable.disposeOnDetached() {
        disposables.add(this)
    }

    override fun setState(state: ICommonInput.State) {
        // Assigned before render because render's setText fires the text observer, which copies
        // curState; the copy then carries the new country, hint and input type.
        curState = state
        render()
    }

    override fun stateChanged(listener: (ICommonInput.State) -> Unit) {
        onStateChanged = listener
    }
}
