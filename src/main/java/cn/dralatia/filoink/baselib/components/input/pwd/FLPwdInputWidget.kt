/*
 * Password input view that keeps a copy of IPwdInput.State and redraws from it. setState stores
 * the state and redraws the title, hint and text. While the view is attached, three subscriptions
 * run: text changes write the new content into the stored state and pass it to the single listener
 * set by stateChanged, focus changes colour the divider, and eye clicks toggle between plain and
 * hidden text. The subscriptions are created in onAttachedToWindow and cleared in
 * onDetachedFromWindow, so they are created again on every reattach.
 */
package cn.dralatia.filoink.baselib.components.input.pwd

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

/**
 * Password field with an optional label and an eye icon that shows or hides the password.
 */
class FLPwdInputWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPwdInput {

    /**
     * Holds only one listener; a later stateChanged call replaces it.
     */
    private var onStateChanged: ((s: IPwdInput.State) -> Unit)? = null

    /**
     * Divider colour while the field has focus; normal is the colour without focus.
     */
    private val highlight = Color.parseColor("#2D7FEB")
    private val normal = Color.parseColor("#DADDE1")

    private val disposables = CompositeDisposable()

    /**
     * Updated both by setState and by each text change, so it always holds the latest content.
     */
    private var curState = IPwdInput.State()

    /**
     * Starts false, so the password is hidden until the eye is tapped.
     */
    private var pwdShown = false

    init {
        View.inflate(context, R.layout.component_fl_pwd_input_widget, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applies the hidden input type and closed-eye icon once the layout exists.
        renderEye()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RxBinding's textChanges emits the current text on subscribe, so the listener receives a
        // state at attach. The setText in render also comes back through here.
        findViewById<EditText>(R.id.fl_pwd_input_content).textChanges().map {
            curState.copy(content = it.toString())
        }.subscribe {
            curState = it
            onStateChanged?.let { f -> f(it) }
        }.disposeOnDetached()

        findViewById<EditText>(R.id.fl_pwd_input_content).focusChanges().subscribe {
            findViewById<View>(R.id.divider).setBackgroundColor(if (it) highlight else normal)
        }.disposeOnDetached()

        findViewById<QuIconView>(R.id.fl_pwd_input_eye).clicks().subscribe {
            pwdShown = !pwdShown
            renderEye()
        }.disposeOnDetached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, rather than dispose, leaves the container usable for the subscriptions added on
        // the next attach.
        disposables.clear()
    }

    private fun render() {
        findViewById<TextView>(R.id.fl_pwd_input_title).apply {
            text = curState.title
            // An empty title hides the label.
            visibility = if (curState.title.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<EditText>(R.id.fl_pwd_input_content).hint = curState.hint
        findViewById<EditText>(R.id.fl_pwd_input_content).setText(curState.content)
    }

    // 切换密码明文/密文
    private fun renderEye() {
        val content = findViewById<EditText>(R.id.fl_pwd_input_content)
        content.inputType = if (pwdShown) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType can move the cursor, so it is put back at the end of the text.
        content.setSelection(content.text.length)
        findViewById<QuIconView>(R.id.fl_pwd_input_eye).icon(if (pwdShown) Icons.EYE_OPEN else Icons.EYE_CLOSED)
    }

    private fun Disposable.disposeOnDetached() {
        disposables.add(this)
    }

    override fun setState(state: IPwdInput.State) {
        curState = state
        render()
    }

    override fun stateChanged(listener: (IPwdInput.State) -> Unit) {
        onStateChanged = listener
    }
}
