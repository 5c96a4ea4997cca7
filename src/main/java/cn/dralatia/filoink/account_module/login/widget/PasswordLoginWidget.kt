/*
 * Custom FrameLayout that inflates a phone field and a password field into itself. After every
 * edit, each field's text goes to the listener registered through onPhoneChange or onPwdChange;
 * edits made before a listener is set are not reported. Two EditUtil helpers attach a show/hide
 * toggle to the password field and a clear button to the phone field. getPhoneInputStr reads the
 * phone text straight from the view, so it works whether or not a listener is set.
 */
package cn.dralatia.filoink.account_module.login.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.util.Consumer
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ViewLoginPasswordLoginInputBinding
import com.hhda.widget.edit.EditUtil

class PasswordLoginWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Each listener is a single slot, so a second onPhoneChange or onPwdChange call replaces the
     * earlier consumer rather than adding one.
     */
    private var mPhoneChangeLi: Consumer<String>? = null
    private var mPwdChangeLi: Consumer<String>? = null

    /**
     * Serves binding.smsInput, the password input, with the show/hide toggle set up in init.
     */
    private var smsInputHelper = EditUtil()
    private var phoneInputHelper = EditUtil()
    private lateinit var binding: ViewLoginPasswordLoginInputBinding

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout without
        // a separate addView.
        binding = ViewLoginPasswordLoginInputBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        // Restricts the keyboard to digits for the phone number.
        binding.phoneEt.etInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.phoneEt.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // A null Editable is reported as an empty string, so listeners always receive a
                // non-null value.
                mPhoneChangeLi?.accept(p0?.toString() ?: "")
            }
        })

        binding.smsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                mPwdChangeLi?.accept(p0?.toString() ?: "")
            }
        })

        smsInputHelper.bindEditText(binding.smsInput)
        // The password starts hidden (false). The callback swaps the eye icon to match the
        // visibility flag shown.
        smsInputHelper.bindShowPasswordBtn(binding.showPwdBtn, false) { btn, shown ->
            val imageView = btn?.findViewById<ImageView>(R.id.imShowPwd)
            // shown is compared with true, so a null flag shows the closed eye, the same as false.
            if (shown == true) {
                imageView?.setImageResource(R.drawable.ic_login_icon_eyes_open)
            } else {
                imageView?.setImageResource(R.drawable.ic_login_icon_eyes_close)
            }
        }

        phoneInputHelper.bindEditText(binding.phoneEt.etInput)
        phoneInputHelper.bindClearBtn(binding.phoneEt.clearPwdBtn)
    }

    /**
     * Returns an empty string when nothing has been typed.
     */
    fun getPhoneInputStr(): String {
        return binding.phoneEt.etInput.text.toString()
    }

    fun onPhoneChange(phoneChange: Consumer<String>) {
        mPhoneChangeLi = phoneChange
    }

    fun onPwdChange(pwdChange: Consumer<String>) {
        mPwdChangeLi = pwdChange
    }
}
