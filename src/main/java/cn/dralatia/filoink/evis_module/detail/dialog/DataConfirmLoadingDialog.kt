/*
 * Shows a full-screen, non-cancellable progress dialog driven by a countdown of mMaxLoadingTime.
 * showDialog builds the view into a CustomDialog, starts the timer from the build callback, and
 * stops it when the dialog is dismissed. On each 200 ms tick the progress bar is updated and the
 * elapsed milliseconds go to the caller's callback, together with the dialog so the caller can
 * dismiss it. When time runs out, the callback gets finished = true and the bar is set to 100.
 */
package cn.dralatia.filoink.evis_module.detail.dialog

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.databinding.ViewBaoquanLoadingProcessBinding

import com.kongzue.dialog.v3.CustomDialog

class DataConfirmLoadingDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewBaoquanLoadingProcessBinding? = null

    private var mTrickLi: ((millis: Long, finished: Boolean) -> Unit)? = null

    private val mMaxLoadingTime = 10000L

    private val timer: CountDownTimer = object : CountDownTimer(mMaxLoadingTime, 200L) {
        override fun onTick(millisUntilFinished: Long) {
            // The bar fills within a fifth of the max time and then holds at 99 until finished
            var progress = 100 * (mMaxLoadingTime - millisUntilFinished) / mMaxLoadingTime.div(5)
            // For example, 1000 ms elapsed gives 100 * 1000 / 2000 = 50. From 2000 ms on the value
            // is 100 or more and is clamped to 99, so only onFinish sets 100.
            if (progress >= 100) {
                progress = 99
            }
            binding?.progress?.progress = progress.toInt()
            mTrickLi?.invoke(mMaxLoadingTime - millisUntilFinished, false)
        }

        override fun onFinish() {
            mTrickLi?.invoke(mMaxLoadingTime, true)
            binding?.progress?.progress = 100
        }
    }

    init {
        binding = ViewBaoquanLoadingProcessBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.progress?.max = 100
    }


    /**
     * Ticks that come before mTrickLi is stored are skipped by the safe call, while the bar still
     * updates.
     */
    fun startTimer(trick: (millis: Long, finished: Boolean) -> Unit) {
        timer.start()
        mTrickLi = trick
    }

    /**
     * Clearing the listener first means no later tick or finish reaches the caller, even before
     * cancel takes effect.
     */
    fun stopTimer() {
        mTrickLi = null
        timer.cancel()
    }


    companion object {

        fun showDialog(act: Activity, trick: (dlg: CustomDialog, millis: Long, finished: Boolean) -> Unit) {
            if (!(act is AppCompatActivity)) {
                return
            }
            val dialog = DataConfirmLoadingDialog(act)
            CustomDialog.build(act, dialog) { dlg, v ->
                val d = v as DataConfirmLoadingDialog
                d.startTimer { millis, finished ->
                    trick.invoke(dlg, millis, finished)
                }
            }
                .setOnDismissListener {
                    dialog.stopTimer()
                }
                .setFullScreen(true)
                .setCancelable(false)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .show()
        }

    }

}
