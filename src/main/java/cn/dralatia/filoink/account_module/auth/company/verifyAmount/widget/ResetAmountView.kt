/*
 * Switches between a reset-transfer button and a 60-second countdown. The init block shows the
 * button and hides the countdown. The caller registers a handler with onResetBtnClick and calls
 * startCountDown, which swaps the two views and ticks once per second until totalTime, then swaps
 * them back. The subscription is kept in di and is also disposed when the view leaves the window.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.R
import cn.dralatia.filoink.ext.res2ColorInt

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ResetAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Countdown length in seconds, compared against the interval's tick index.
     */
    private val totalTime = 60
    private var clickLi: (() -> Unit)? = null
    private var di: Disposable? = null

    init {
        View.inflate(context, R.layout.view_org_auth_reset_amount, this)
        findViewById<TextView>(R.id.tvCountdown).ifShow {
            false
        }

        findViewById<TextView>(R.id.reset_amount_btn).ifShow {
            true
        }

        findViewById<TextView>(R.id.reset_amount_btn).setOnClickListener {
            // With no handler registered, the click does nothing.
            clickLi?.invoke() ?: return@setOnClickListener
        }
    }

    fun onResetBtnClick(li: () -> Unit) {
        clickLi = li
    }

    fun startCountDown() {
        findViewById<TextView>(R.id.tvCountdown).ifShow {
            true
        }
        findViewById<TextView>(R.id.reset_amount_btn).ifShow {
            false
        }
        // Ticks once per second; after totalTime seconds the reset button is shown again
        di = Observable.interval(0, 1, TimeUnit.SECONDS)
            .io2main()
            .subscribe {
                // interval(0, 1) emits 0 at once, so the label starts at 60s and tick 59 shows 1s.
                // Tick 60 disposes the subscription and restores the button, then still writes 0s
                // into the hidden label.
                if (it >= totalTime) {
                    di?.dispose()
                    findViewById<TextView>(R.id.tvCountdown).ifShow {
                        false
                    }
                    findViewById<TextView>(R.id.reset_amount_btn).ifShow {
                        true
                    }
                }
                findViewById<TextView>(R.id.tvCountdown).text = getDisplayText(totalTime - it)
            }
    }

    override fun onDetachedFromWindow() {
        // Stops the ticks so they no longer update this view after detach.
        di?.dispose()
        super.onDetachedFromWindow()
    }

    private fun getDisplayText(restTime: Long): CharSequence {
        // The seconds figure gets a fixed highlight color and the trailing words get the paragraph
        // color.
        return QuSpan.Builder()
            .append("${restTime}s ")
            .setColor(Color.parseColor("#FF0070CC"))
            .append("后可重新申请打款")
            .setColor(R.color.textParagraphColor.res2ColorInt())
            .create()
            .richTxt()
    }

}
