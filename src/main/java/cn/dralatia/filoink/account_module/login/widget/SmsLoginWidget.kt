/*
 * Builds a login form block with a phone-number field, an SMS code field and a send-code button
 * that runs a 60-second countdown. The host registers callbacks with onGetSmsClick, onPhoneChange
 * and onSmsChange. Text watchers and the button read the listener fields at event time, so
 * callbacks can be set after construction. The host calls startTimer after a send request and
 * errorStopTimer if it fails, and the countdown is cancelled on detach.
 */
package cn.dralatia.filoink.account_module.login.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.util.Consumer
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewLoginSmsLoginInputBinding
import com.blankj.utilcode.util.ColorUtils
import com.hhda.widget.edit.EditUtil

class SmsLoginWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val phoneInputHelper = EditUtil()

    /** Get Sms Button send to timer **/
    private var sendBtnTxt = "获取验证码"
    /**
     * Counts down 60 seconds in 1-second ticks. For example, 42,500 ms remaining shows "42s"
     * because of integer division.
     */
    private val timer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.getSmsBtn.text = "重新发送 " + millisUntilFinished / 1000 + "s"
            binding.getSmsBtn.setTextColor(Color.parseColor("#BEC0C3"))
        }

        override fun onFinish() {
            sendBtnTxt = "重新发送"
            binding.getSmsBtn.text = sendBtnTxt
            binding.getSmsBtn.setTextColor(ColorUtils.getColor(R.color.color_app_primary))
        }
    }

    private lateinit var binding: ViewLoginSmsLoginInputBinding

    init {
        binding = ViewLoginSmsLoginInputBinding.inflate(LayoutInflater.from(context), this, true)

        // The click reads mSmsBtnClickLi when it happens, so a listener set later still runs. If
        // none is set, nothing happens.
        binding.getSmsBtn.throttleFirstClick { mSmsBtnClickLi?.run() }

        binding.getSmsBtn.text = sendBtnTxt
        binding.getSmsBtn.setTextColor(ColorUtils.getColor(R.color.color_app_primary))

        binding.smsInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.smsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after each edit, not just the changed part.
                mSmsChangeLi?.accept(s.toString())
            }
        })

        // Gives the phone field a numeric keyboard and reports its full text after each edit, as
        // the SMS field does.
        binding
                .phoneWidget
                .etInput
                .inputType = InputType.TYPE_CLASS_NUMBER
        binding
                .phoneWidget
                .etInput
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        mPhoneChangeLi?.accept(s.toString())
                    }
                })
        phoneInputHelper.bindEditText(binding.phoneWidget.etInput)
        phoneInputHelper.bindClearBtn(binding.phoneWidget.clearPwdBtn)
    }

    /**
     * Exposes the SMS code field so the host can read or focus it directly.
     */
    val input: EditText
        get() = binding.smsInput

    private var mSmsBtnClickLi: Runnable? = null
    fun onGetSmsClick(li: Runnable) {
        mSmsBtnClickLi = li
    }

    /**
     * Cancelling first restarts from 60 seconds if a countdown is already running.
     */
    fun startTimer() {
        timer.cancel()
        timer.start()
    }

    /**
     * Stops the countdown early and restores the idle label and primary colour, so the user can
     * ask again at once.
     */
    fun errorStopTimer() {
        timer.cancel()
        binding.getSmsBtn.text = sendBtnTxt
        binding.getSmsBtn.setTextColor(
                ColorUtils.getColor(R.color.color_app_primary))
    }

    private var mPhoneChangeLi: Consumer<String>? = null

    fun onPhoneChange(phoneChange: Consumer<String>) {
        mPhoneChangeLi = phoneChange
    }

    private var mSmsChangeLi: Consumer<String>? = null

    fun onSmsChange(pwdChange: Consumer<String>) {
        mSmsChangeLi = pwdChange
    }

    /**
     * Cancels the countdown so no more ticks change the button after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer.cancel()
    }
}
