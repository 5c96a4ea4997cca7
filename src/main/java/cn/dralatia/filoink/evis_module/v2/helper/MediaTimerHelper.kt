/*
 * Runs a push-time countdown tied to pusher state and the host lifecycle, with no storage check. A
 * push begin starts the RtmpPushTimer, each tick goes to handleTicker, and a stop or destroy halts
 * the timer and stops the keep-alive service. On ticks it may show a single under-a-minute
 * warning, and it starts the keep-alive service on the first tick. The callback given through
 * onTimeFinished is handed to the timer as its finish action.
 */
package cn.dralatia.filoink.evis_module.v2.helper

import android.content.Intent
import android.os.Build

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.android.quuikit.dialog.DialogFactory
import cn.dralatia.android.quuikit.dialog.source.FMSource
import cn.dralatia.filoink.evis_module.v2.ForensicsKeepAliveService
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * showCountDownDialog defaults to true. Passing false suppresses only the last-minute warning and
 * keeps the timer and service behaviour.
 */
class MediaTimerHelper(val maxRtmpSecondTime: Long, lifecycle: Lifecycle, val fm: FragmentManager, private val showCountDownDialog: Boolean = true) : LifecycleObserver,
        PusherStateListener {
    init {
        lifecycle.addObserver(this)
    }

    private val mRtmpTimer: RtmpPushTimer = RtmpPushTimer(maxRtmpSecondTime, {
        mOnOverTime?.invoke()
    }, ticker = ::handleTicker, lifecycle = lifecycle)
    private var hasShowTipsDialog = false
    private var hasStartForegroundService = false

    private var mOnOverTime: (() -> Unit)? = null

    fun onTimeFinished(li: () -> Unit) {
        mOnOverTime = li
    }

    private fun handleTicker(restTime: Long) {
        val restSecond = restTime / 1000L

        // A restTime of 45000 gives restSecond 45. If the dialog is enabled and not yet shown, it
        // appears, and the flag blocks repeats for the rest of the push.
        if (restSecond < 60L && !hasShowTipsDialog && showCountDownDialog) {
            hasShowTipsDialog = true
            DialogFactory(FMSource(fm)).createAutoDismissAlertDialog("温馨提示", msg = "本次取证时间仅剩60秒，届时将自动完成取证，请尽快操作", content = "我知道了") {
                it.dismiss()
            }.show()
        }

        LogUtils.dTag("RtmpTimerHelper", "restSecond $restSecond")
        // Started on the first tick. The flag is reset in onDestroy and on code 3.
        if (!hasStartForegroundService) {
            hasStartForegroundService = true
            startForService()
        }
    }

    /**
     * Only the begin and stop codes are handled; any other code is ignored.
     */
    override fun onStateChange(code: Int, value: Any?) {
        when (code) {
            PusherStateCode.PUSH_BEGIN -> {
                mRtmpTimer.startTimer()
                hasShowTipsDialog = false
            }
            // No ticks arrive after a stop, so the reset service flag matters only for the first
            // tick of the next push.
            PusherStateCode.PUSH_STOPPED -> {
                mRtmpTimer.stopTimer()
                stopForService()
                hasShowTipsDialog = false
                hasStartForegroundService = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cleanup on lifecycle destroy mirrors a stop: the timer is shut down, the flags are
        // cleared and the service is stopped even if it was never started.
        mRtmpTimer.onDestory()
        hasShowTipsDialog = false
        hasStartForegroundService = false


        stopForService()
    }

    private fun startForService() {
        val intent = Intent(Utils.getApp(), ForensicsKeepAliveService::class.java)
        // A service started this way needs startForegroundService from API 26; below that,
        // startService is used.
        if (Build.VERSION.SDK_INT >= 26) {
            Utils.getApp().startForegroundService(intent)
        } else {
            Utils.getApp().startService(intent)
        }
    }

    private fun stopForService() {
        val intent = Intent(Utils.getApp(), ForensicsKeepAliveService::class.java)
        Utils.getApp().stopService(intent)
    }
}
