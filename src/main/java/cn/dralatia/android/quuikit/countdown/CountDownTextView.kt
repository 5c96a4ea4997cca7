package cn.dralatia.android.quuikit.countdown

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button-like text that counts down 60 seconds after start(). It is disabled while counting
 * and shows the remaining seconds; at the end it shows its earlier text and is enabled again.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence = ""

    /**
     * Starting while counting restarts the count from the full time.
     */
    fun start() {
        if (timer == null) idleText = text
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(TOTAL_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                timer = null
                text = idleText
                isEnabled = true
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.let {
            it.cancel()
            timer = null
            text = idleText
            isEnabled = true
        }
        super.onDetachedFromWindow()
    }

    private companion object {
        const val TOTAL_MILLIS = 60_000L
    }
}
