/*
 * Shows a full-screen, non-cancelable loading dialog whose progress bar creeps from 0% to 99% over
 * one minute, driven by a CountDownTimer. showDialog builds the view, puts it in a CustomDialog
 * and starts the timer once the dialog binds the view. Each tick reports elapsed milliseconds to
 * the caller's callback with the end flag false. Dismissing the dialog cancels the timer, and
 * showFull jumps the bar to 100% and stops it.
 */
package cn.dralatia.filoink.evis_module.v2.preview

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.databinding.ViewArchiveLoadingProcessBinding
import com.kongzue.dialog.v3.CustomDialog

class ArchiveLoadingDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mMaxLoadingTime = 60 * 1000L
    /**
     * Ticks every 10 ms for 60,000 ms; elapsed time is the maximum minus the time remaining.
     */
    private val timer = object : CountDownTimer(mMaxLoadingTime, 10) {
        override fun onTick(millisUntilFinished: Long) {
            // One percent per 600 ms, held below 100 until showFull()
            val progress = (mMaxLoadingTime - millisUntilFinished) / 600
            // For example, 30,000 ms elapsed gives 50%, and 59,400 ms gives 99, so the bar stays
            // below 100 until showFull.
            val pWrapper = if (progress >= 100) 99L else progress
            binding?.progress?.progress = pWrapper.toInt()
            binding?.tvProgress?.text = "${pWrapper}%"
            mTrickLi?.invoke(mMaxLoadingTime - millisUntilFinished, false)
        }

        // On natural expiry the callback receives the full 60,000 ms with end true.
        override fun onFinish() {
            mTrickLi?.invoke(mMaxLoadingTime, true)
        }
    }
    /**
     * Set by startTimer and cleared by stopTimer, so a cancelled timer no longer reaches the
     * caller.
     */
    private var mTrickLi: ((Long, Boolean) -> Unit)? = null
    private var binding: ViewArchiveLoadingProcessBinding? = null

    init {
        binding = ViewArchiveLoadingProcessBinding.inflate(
            LayoutInflater.from(context), this, true
        ).apply {
            progress.max = 100
            tvProgress.text = "0%"
        }
    }

    companion object {
        fun showDialog(act: Activity, trick: (dialog: CustomDialog, time: Long, end: Boolean) -> Unit) {
            // Any other Activity type returns silently and shows no dialog.
            if (act !is AppCompatActivity) return
            val dialogView = ArchiveLoadingDialog(act)
            CustomDialog.build(
                act, dialogView
            ) { dialog, v ->
                (v as ArchiveLoadingDialog).run {
                    // Counting starts only when CustomDialog binds the view, not when showDialog
                    // is called.
                    startTimer { time, end ->
                        trick(dialog, time, end)
                    }
                }
            }.setOnDismissListener {
                dialogView.stopTimer()
            }.setFullScreen(true).setCancelable(false)
                .setCustomLayoutParams(
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .show()
        }
    }

    fun startTimer(trick: (time: Long, end: Boolean) -> Unit) {
        timer.start()
        mTrickLi = trick
    }

    fun stopTimer() {
        mTrickLi = null
        timer.cancel()
    }

    /**
     * Cancelling stops onFinish from running, so the callback never gets end true after this.
     */
    fun showFull() {
        binding?.progress?.progress = 100
        binding?.tvProgress?.text = "100%"
        stopTimer()
    }
}
