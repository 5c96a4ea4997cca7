/*
 * Applies a push-duration limit in step with the pusher's start and stop codes. PUSH_BEGIN starts
 * an RtmpPushTimer; its ticks show a one-time 60-second warning and start the keep-alive service,
 * and its finish calls the handler set by onTimeFinished. PUSH_STOPPED and ON_DESTROY stop the
 * timer and the service and reset both flags, so the next push repeats the warning and the service
 * start.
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
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class RtmpTimerHelper(val maxRtmpSecondTime: Long, lifecycle: Lifecycle, pusher: TXRtmpPusher, val fm: FragmentManager, private val showCountDownDialog: Boolean = true) :
        LifecycleObserver, PusherStateListener {
    private var hasShowTipsDialog: Boolean = false
    private var hasStartForegroundService: Boolean = false
    private var mOnOverTime: (() -> Unit)? = null


    fun onTimeFinished(li: () -> Unit) {
        mOnOverTime = li
    }

    init {
        lifecycle.addObserver(this)
        pusher.addPusherListener(this)
    }

    /**
     * The finish lambda reads mOnOverTime only when the timer ends, so a handler set through
     * onTimeFinished after construction still runs.
     */
    private val mRtmpTimer: RtmpPushTimer = RtmpPushTimer(maxRtmpSecondTime, {
        mOnOverTime?.invoke()
    }, false, ::handleTicker, lifecycle)

    fun handleTicker(restTime: Long) {
        val restSecond = restTime / 1000
        // Integer division rounds down, so 59900 ms left gives 59 and shows the dialog. The flag
        // limits it to once per push, and showCountDownDialog set to false turns it off.
        if (restSecond < 60 && !hasShowTipsDialog && showCountDownDialog) {
            hasShowTipsDialog = true
            DialogFactory(FMSource(fm)).createAutoDismissAlertDialog("温馨提示", "本次取证时间仅剩60秒，届时将自动完成取证，请尽快操作", "我知道了") {
                it.dismiss()
            }.show()
        }
        LogUtils.dTag("RtmpTimerHelper", "restSecond $restSecond")
        // The service starts on the first tick of each push. The flag is cleared on push stop and in onDestroy.
        if (!hasStartForegroundService) {
            hasStartForegroundService = true
            startForService()

        }
    }

    override fun onStateChange(code: Int, value: Any?) {
        // 2: push started, 3: push stopped
        when (code) {
            PusherStateCode.PUSH_BEGIN -> {
                mRtmpTimer.startTimer()
                hasShowTipsDialog = false
            }
            PusherStateCode.PUSH_STOPPED -> {
                mRtmpTimer.stopTimer()
                stopForService()
                hasStartForegroundService = false
                hasShowTipsDialog = false
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mRtmpTimer.onDestory()
        hasShowTipsDialog = false
        hasStartForegroundService = false
        stopForService()
    }

    private fun startForService() {
        val intent = Intent(Utils.getApp(), ForensicsKeepAliveService::class.java)
        // From API 26 onward, a service started from the background has to go through
        // startForegroundService.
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
