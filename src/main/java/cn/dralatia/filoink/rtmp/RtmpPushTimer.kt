/*
 * Limits how long a push may run and reports whether it has run long enough to be stopped. It does
 * this with a one-second CountDownTimer tied to a Lifecycle. startTimer arms the countdown from
 * maxRtmpSeconds minus 10 s. Each tick sets canStopRtmp once more than MIN_RTMP_TIME has elapsed,
 * and onFinish sets isOverTime before calling onTimerFinished. stopTimer, also run on ON_DESTROY,
 * cancels the countdown and allows stopping.
 */
package cn.dralatia.filoink.rtmp

import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.concurrent.atomic.AtomicBoolean

class RtmpPushTimer(
    val maxRtmpSeconds: Long = -1,
    private val onTimerFinished: () -> Unit,
    var isOverTime: Boolean = false,
    lifecycle: Lifecycle
) : LifecycleObserver {
    init {
        lifecycle.addObserver(this)
    }

    inner class InnerCountDownTimer(private val total: Long, interval: Long) :
        CountDownTimer(total, interval) {
        override fun onFinish() {
            isOverTime = true
            onTimerFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time is total minus the time remaining. With maxRtmpSeconds = 60, total is
            // 50,000 ms, and at 46,000 ms remaining 4,000 ms have elapsed, which is above 3,000,
            // so the flag becomes true.
            if ((total - millisUntilFinished) > MIN_RTMP_TIME) {
                canStopRtmp.set(true)
            } else {
                canStopRtmp.set(false)
            }

            Log.d("onTick", "now ${(total - millisUntilFinished) /1000}")
        }
    }

    private val MIN_RTMP_TIME = 3000L
    var rtmpTimer: InnerCountDownTimer? = null

    private val canStopRtmp = AtomicBoolean(false)
    fun canStopRtmp() = canStopRtmp.get()

    private fun getTotalTime(): Long {
        return maxRtmpSeconds * 1000 - 10 * 1000
    }

    fun startTimer() {
        val totalTime = getTotalTime()

        var beginTime = 0L
        // A negative limit runs without a time limit; a limit of 10 s or less is clamped to 0.
        if (totalTime < 0) {
            // For a negative limit the countdown is huge, so onFinish is never reached in
            // practice.
            beginTime = if (maxRtmpSeconds < 0) Long.MAX_VALUE / 2 else 0
        } else {
            beginTime = totalTime
        }

        isOverTime = false
        // The existing timer is reused when present, so its original total stays in effect; only
        // stopTimer clears it.
        rtmpTimer?.cancel()
        if (rtmpTimer == null) {
            // tick time 1s
            rtmpTimer = InnerCountDownTimer(beginTime, 1000L)
        }
        rtmpTimer?.start()
        // Reset after start so stopping is refused until the first tick past MIN_RTMP_TIME.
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
}
