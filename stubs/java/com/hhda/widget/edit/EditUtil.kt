// Stand-in for com.hhda.widget.edit (a library no registry serves): ties an EditText to its
// clear button and its show-password button.
package com.hhda.widget.edit

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

class EditUtil {

    private var editText: EditText? = null

    /** The bound field's text, or null before bindEditText. */
    val inputText: String?
        get() = editText?.text?.toString()

    fun bindEditText(et: EditText) {
        editText = et
    }

    /** btn shows only while the field has text, and empties it when clicked. */
    fun bindClearBtn(btn: View) {
        val et = editText ?: return
        btn.visibility = if (et.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                btn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        btn.setOnClickListener { et.setText("") }
    }

    /**
     * btn toggles the field between shown and hidden text, starting at shown; onChange hears every
     * state, the first one included.
     */
    fun bindShowPasswordBtn(btn: View, shown: Boolean, onChange: ((View?, Boolean?) -> Unit)? = null) {
        val et = editText ?: return
        var isShown = shown
        val apply = {
            et.transformationMethod = if (isShown) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            et.setSelection(et.text?.length ?: 0)
            onChange?.invoke(btn, isShown)
        }
        apply()
        btn.setOnClickListener {
            isShown = !isShown
            apply()
        }
    }
}
