/*
 * Keeps a widget's cells in step with its hidden input: every text change re-renders all cells
 * through the delegate and may report the finished code. Call addDelegate before update, which
 * inflates the cells through the delegate.
 */
package cn.dralatia.android.quuikit.authcode

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater

class AuthCodeAdapter(private val widget: AuthCodeWidget) {

    private lateinit var delegate: BaseDelegate
    private var onComplete: ((code: String) -> Unit)? = null
    /**
     * Zero until update runs; render never reports completion while it is zero.
     */
    private var count = 0

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            render()
        }
    }

    /**
     * One delegate draws every cell; a later call replaces an earlier one.
     */
    fun addDelegate(delegate: BaseDelegate): AuthCodeAdapter {
        this.delegate = delegate
        return this
    }

    /**
     * Called with the whole code each time the last cell is filled.
     */
    fun onComplete(block: (code: String) -> Unit): AuthCodeAdapter {
        onComplete = block
        return this
    }

    fun initialize(): AuthCodeAdapter {
        widget.adapter = this
        // The watcher calls render after every edit, so without initialize typing never redraws
        // the cells.
        widget.input.addTextChangedListener(watcher)
        return this
    }

    /**
     * Shows count empty cells; the input takes at most count characters and starts empty.
     */
    fun update(count: Int) {
        this.count = count
        widget.cells.removeAllViews()
        val inflater = LayoutInflater.from(widget.context)
        repeat(count) {
            widget.cells.addView(delegate.onCreateView(inflater, widget.cells))
        }
        // The length filter caps typing at count characters, so the code never grows longer than
        // there are cells.
        widget.input.filters = arrayOf(InputFilter.LengthFilter(count))
        // Once initialize has run, clearing the text also fires the watcher's render.
        widget.input.setText("")
        render()
    }

    private fun render() {
        val code = widget.input.text.toString()
        (0 until widget.cells.childCount).forEach { i ->
            delegate.onBindView(widget.cells.getChildAt(i), code.getOrNull(i), i == code.length)
        }
        // count > 0 keeps an empty code from counting as complete before update sets the cell
        // count.
        if (count > 0 && code.length == count) {
            onComplete?.invoke(code)
        }
    }
}
