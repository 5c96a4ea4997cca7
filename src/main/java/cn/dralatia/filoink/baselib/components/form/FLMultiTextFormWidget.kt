/*
 * A titled multi-line text field with a live character counter. setState replaces the state, and
 * the observable delegate then re-renders the title, hint, text and editability. Edits flow
 * through an RxBinding subscription into internalContentChanged, which updates the "length/max"
 * counter and forwards the text to the contentChanged callback. The subscription lives in a
 * CompositeDisposable that is cleared on detach.
 */
package cn.dralatia.filoink.baselib.components.form

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.filoink.baselib.R
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.component_fl_form_multi_text.view.*
import java.math.BigDecimal
import kotlin.properties.Delegates

class FLMultiTextFormWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IFormInput {
    private val disposables = CompositeDisposable()
    private var curState: IFormInput.State by Delegates.observable(
        IFormInput.State()
    ) { _, _, _ -> render() }
    private var onContentChanged: ((String) -> Unit)? = null

    init {
        View.inflate(context, R.layout.component_fl_form_multi_text, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        subscribeContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach has cleared the set, this resubscribes. If the subscription from
        // onFinishInflate is still held, skipping this avoids a second one.
        if (disposables.size() == 0) subscribeContent()
    }

    private fun subscribeContent() {
        disposeOnClear(et_content.textChanges()
            .map { it.toString() }
            .subscribe {
                internalContentChanged(it)
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    /**
     * Used as the counter's denominator. It is enforced as a LengthFilter only after
     * setMaxTextSize is called, and that call replaces any filters already set.
     */
    private var maxSize = 500
    fun setMaxTextSize(length: Number) {
        maxSize = length.toInt()
        et_content.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxSize)
        )
        BigDecimal(length.toString()).toInt()
        // Re-running with the current text updates the counter to the new limit, for example 12
        // characters with a limit of 200 shows "12/200".
        internalContentChanged(et_content.text.toString())
    }

    override fun setState(state: IFormInput.State) {
        curState = state
    }

    override fun contentChanged(block: (String) -> Unit) {
        this.onContentChanged = block
    }

    private fun disposeOnClear(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    private fun render() {
        tv_title.text = curState.title
        et_content.hint = curState.hint
        // setText triggers the text-change subscription, so a render also reaches the
        // contentChanged callback while subscribed.
        et_content.setText(curState.content)
        et_content.isFocusable = curState.editable
        et_content.isFocusableInTouchMode = curState.editable
    }

    private fun internalContentChanged(content: String) {
        tv_txt_count.text = "${content.length}/$maxSize"
        onContentChanged?.invoke(content)
    }
}
