/*
 * Shows elapsed time as hours, minutes and seconds, using a CountDownTimer that runs down from a
 * 30-day total and displays the total minus the time remaining. startTimer cancels and replaces
 * any running timer, and stopTimer cancels it and drops it. After bindLifeCycle, ON_DESTROY also
 * cancels the timer.
 */
package cn.dralatia.filoink.evis_module.v2.audio.forensics

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class TimerTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), LifecycleObserver {

    private inner class Timer(val total: Long = 30L * 24 * 60 * 60 * 1000, val interval: Long) :
        CountDownTimer(total, interval) {
        override fun onTick(millisUntilFinished: Long) {
            // For example, 5 seconds in, millisUntilFinished is about total − 5000, so current is
            // about 5000 and the view shows 5 seconds; the first tick arrives right after start,
            // near zero.
            val current = total - millisUntilFinished
            Log.d("timerCount", "current $current")
            text = TimeFormat.Long2HHMMSS(current / 1000)
        }

        override fun onFinish() {
        }

    }

    private var timer: Timer? = null
    private var isLooping = false

    fun startTimer() {
        isLooping = true
        timer?.cancel()
        timer = Timer(interval = 1000)
        timer?.start()
    }

    fun bindLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun stopTimer() {
        isLooping = false
        timer?.cancel()
        timer = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        timer?.cancel()
    }
}
