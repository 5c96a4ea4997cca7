/*
 * A titled text-field row that can be driven in two ways. Setting a State makes its observable
 * setter re-render the title, hint, text, editability and divider, or render can be called with
 * explicit values. Typing is exposed through textChange, which subscribes to the field's text
 * stream and forwards each string to the current listener. That subscription lives in a composite
 * that is cleared on detach and rebuilt on reattach while a listener is still set.
 */
package cn.dralatia.filoink.account_module.auth.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.filoink.R
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

class Input @JvmOverloads constructor(context: Context,attrs:AttributeSet?= null,defAttr:Int = 0):ConstraintLayout(context,attrs,defAttr) {

    // Re-renders the view whenever a new state is set
    private var _state by Delegates.observable(State("", "", null, true, true)) { _, _, _ ->
        render()
    }

    private val disposables = CompositeDisposable()

    private var  onTextChange:((String)->Unit)? = null
    private var di:Disposable? = null

    init {
        inflate(context, R.layout.auth_input,this)
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A row scrolled off and back is reattached without a new bind, so the text subscription
        // that detach ended is made again for the listener still set.
        if (di?.isDisposed == true) onTextChange?.let { textChange(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing, unlike disposing, leaves the composite usable so a later textChange can add to
        // it again. It also marks di disposed, which onAttachedToWindow checks.
        disposables.clear()
    }

    fun setState(state:State){
        this._state = state
    }

    fun render(viewModel: State,inputStr:String?){
        // The State's own text is ignored here, and the field shows inputStr instead.
        render(viewModel.title,viewModel.hint,viewModel.editable,viewModel.showDivider,inputStr)
    }

    fun getInputText()= findViewById<AppCompatEditText>(R.id.et_input).text.toString()

    fun textChange(block:(String)->Unit){
        di?.dispose()
        di = findViewById<AppCompatEditText>(R.id.et_input)
            .textChanges()
            .map { it.toString() }
            .subscribe {
                // The listener field is read at each emission, so text goes to whichever listener
                // is set at that moment.
                this.onTextChange?.invoke(it)
            }.disposeOnClear()

        this.onTextChange = block
    }

    fun getEditText(): EditText = findViewById<AppCompatEditText>(R.id.et_input)

    fun removeTextChangeListener(){
        di?.dispose()
        this.onTextChange = null
    }


    internal fun render(){
        findViewById<TextView>(R.id.tv_title).text = _state.title
        findViewById<AppCompatEditText>(R.id.et_input).hint = _state.hint
        // Setting the text fires the text stream, so an attached listener is called with the new
        // text.
        findViewById<AppCompatEditText>(R.id.et_input).setText(_state.text)
        // Turning off both focus flags keeps the field from taking focus, which makes it read-only
        // in practice.
        findViewById<AppCompatEditText>(R.id.et_input).isFocusable = _state.editable
        findViewById<AppCompatEditText>(R.id.et_input).isFocusableInTouchMode = _state.editable

        findViewById<View>(R.id.divider).ifShow { _state.showDivider }
    }

    fun render(
        title:String,
        hint:String,
        editable:Boolean,
        showDivider:Boolean,
        content:String?
    ){
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<AppCompatEditText>(R.id.et_input).hint = hint
        findViewById<AppCompatEditText>(R.id.et_input).setText(content)
        findViewById<AppCompatEditText>(R.id.et_input).isFocusable = editable
        findViewById<AppCompatEditText>(R.id.et_input).isFocusableInTouchMode = editable

        findViewById<View>(R.id.divider).ifShow { showDivider }
    }

    private fun View.ifShow(predicate:()->Boolean){
        // The view becomes GONE rather than INVISIBLE, so a hidden divider takes no space in the
        // layout.
        visibility = if (predicate()) View.VISIBLE else View.GONE
    }

    /**
     * It returns the same disposable so it can be stored in di while the composite also tracks it.
     */
    private fun Disposable.disposeOnClear() = this.also { disposables.add(it) }


    data class State(
        val title:String,
        val hint:String,
        val text:String? = null,
        val showDivider:Boolean = true,
        val editable:Boolean = true,
        val forceTrim:Boolean = true,
        val isNumber:Boolean = false
    )

}
