/*
 * Counts down the allowed push time in one-second ticks, passing the remaining milliseconds to
 * ticker and calling onTimerFinished when the time runs out. startTimer and stopTimer bracket each
 * push, and ON_DESTROY stops the timer.
 */
package cn.dralatia.filoink.evis_module.v2.helper

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean

class RtmpPushTimer(val maxRtmpSeconds: Long = -1, private val onTimerFinished: () -> Unit, var isOverTime: Boolean = false, private val ticker: (Long) -> Unit, lifecycle: Lifecycle) : LifecycleObserver {

    private val MIN_RTMP_TIME = 3000L

    var rtmpTimer: InnerCountDownTimer? = null
    private val canStopRtmp = AtomicBoolean(false)

    init {
        lifecycle.addObserver(this)
    }


    /**
     * A negative total is clamped to 0; for example maxRtmpSeconds 5 gives 5000 - 10000 = -5000.
     * An existing timer is cancelled and restarted with the total it was built with, and a new one
     * is built from the current limit only after stopTimer has nulled it.
     */
    fun startTimer() {
        var total = getTotalTime()
        if (total < 0) total = 0
        isOverTime = false
        rtmpTimer?.cancel()
        if (rtmpTimer == null) rtmpTimer = InnerCountDownTimer(total, 1000)

        rtmpTimer?.start()
        canStopRtmp.set(false)
    }

    fun stopTimer() {
        rtmpTimer?.cancel()
        rtmpTimer = null
        canStopRtmp.set(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        stopTimer()
    }

    // A negative limit means no limit; otherwise finish 10 seconds before the limit
    private fun getTotalTime(): Long {
        if (maxRtmpSeconds < 0) {
            return Long.MAX_VALUE
        }
        // For example, 300 seconds gives 300000 - 10000 = 290000 ms.
        return maxRtmpSeconds * 1000 - 10000
    }

    inner class InnerCountDownTimer(total: Long, interval: Long) : CountDownTimer(total, interval) {
        override fun onFinish() {
            isOverTime = true

            onTimerFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time since the start. With a 290000 ms total and 286500 ms left, 3500 ms
            // have passed, which is more than MIN_RTMP_TIME.
            val nowTime = getTotalTime() - millisUntilFinished
            if (nowTime > MIN_RTMP_TIME) {
                canStopRtmp.set(true)
            } else {
                canStopRtmp.set(false)
            }

            Log.d("onTick", "now ${(getTotalTime() - millisUntilFinished) / 1000}")

            ticker(millisUntilFinished)

        }
    }


}
