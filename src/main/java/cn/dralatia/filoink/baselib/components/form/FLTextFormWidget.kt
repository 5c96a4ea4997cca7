/*
 * Wraps a titled text field in a form row. A State given to setState is rendered into the title,
 * hint, content, divider and focusability, and every text change in the field is sent as a plain
 * string to the block given to contentChanged. Because render sets the field's text, each setState
 * also sends the new content back through that block. renderUI and renderContent write the views
 * directly without touching the held state, so a later setState overwrites them.
 */
package cn.dralatia.filoink.baselib.components.form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick

import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.properties.Delegates

// 文本输入表单
class FLTextFormWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IFormInput {


    /**
     * Holds only the latest block, because contentChanged replaces any earlier one; while it is
     * null, text changes are dropped.
     */
    private var onStateChanged: ((s: String) -> Unit)? = null

    private val disposables = CompositeDisposable()

    /**
     * The observable delegate re-renders on every assignment, including one equal to the current
     * state.
     */
    private var curState: IFormInput.State by Delegates.observable(IFormInput.State(),
        onChange = { _, _, _ ->
            render()
        })

    init {
        View.inflate(context, R.layout.component_fl_form_text, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // RxBinding's textChanges also emits the current text on subscribe, so a registered block
        // hears the initial content too.
        this.findViewById<EditText>(R.id.et_content).textChanges()
            .map { it.toString() }
            .subscribe { s ->
                onStateChanged?.let { it(s) }
            }.disposeOnClear()
    }


    // 移除所有观察
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // CompositeDisposable.clear disposes the text subscription but leaves the container usable
        // for later adds.
        disposables.clear()
    }


    override fun setState(state: IFormInput.State) {
        this.curState = state
    }

    override fun contentChanged(block: (s: String) -> Unit) {
        onStateChanged = block
    }

    private fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }

    // 根据状态渲染UI
    private fun render() {
        findViewById<TextView>(R.id.tv_title).setText(curState.title)
        findViewById<EditText>(R.id.et_content).setHint(curState.hint)
        findViewById<EditText>(R.id.et_content).setText(curState.content)
        findViewById<View>(R.id.divider).visibility = if (curState.showDivider) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<EditText>(R.id.et_content).isFocusable = curState.editable
        findViewById<EditText>(R.id.et_content).isFocusableInTouchMode = curState.editable
    }

    fun renderUI(title: String,
                 hint: String,
                 content: String,
                 showDivider: Boolean,
                 editable: Boolean) {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<EditText>(R.id.et_content).hint = hint
        findViewById<EditText>(R.id.et_content).setText(content)
        findViewById<View>(R.id.divider).visibility = if (showDivider) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<EditText>(R.id.et_content).isFocusable = editable
        findViewById<EditText>(R.id.et_content).isFocusableInTouchMode = editable
        // Unlike render, this also disables the field and its clicks when editable is false.
        findViewById<EditText>(R.id.et_content).isEnabled = editable
        findViewById<EditText>(R.id.et_content).isClickable = editable
    }

    fun onItemClick(li: OnClickListener) {
        // The listener receives this widget, not the mask view, as the clicked view.
        findViewById<View>(R.id.maskView).throttleFirstClick { li.onClick(this) }
    }

    fun renderContent(content: String) {
        findViewById<EditText>(R.id.et_content).setText(content)
    }

}
