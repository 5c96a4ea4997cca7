/*
 * Ties a push-time countdown to the pusher's state and the host lifecycle. A push begin starts the
 * RtmpPushTimer, whose ticks drive handleTicker, and a stop or lifecycle destroy halts the timer
 * and the keep-alive service. On each tick the helper shows a one-time warning once less than a
 * minute remains. It also ends recording early through the same finish callback when available
 * space falls below a threshold based on the maximum duration, and starts the keep-alive service
 * once. The two dialog flags are cleared on begin and stop, so each push session can warn again.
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
import cn.dralatia.filoink.baselib.utils.FileUtil
import cn.dralatia.filoink.evis_module.v2.ForensicsKeepAliveService
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class LocalRecordHelper(maxRtmpSecondTime: Long, lifecycle: Lifecycle, val fm: FragmentManager) : LifecycleObserver,
        PusherStateListener {
    init {
        lifecycle.addObserver(this)
    }

    /**
     * The finish lambda reads mOnOverTime when it runs, not at construction, so a callback set
     * later through onTimeFinished still fires.
     */
    private val mRtmpTimer: RtmpPushTimer = RtmpPushTimer(maxRtmpSecondTime, {
        mOnOverTime?.invoke()
    }, ticker = ::handleTicker, lifecycle = lifecycle)
    private var hasShowTipsDialog = false
    private var hasShowStorageDialog = false
    private var hasStartForegroundService = false

    private var mOnOverTime: (() -> Unit)? = null

    /**
     * Only one callback is kept, and a later call replaces the earlier one. It runs both when the
     * timer finishes and when storage runs low.
     */
    fun onTimeFinished(li: () -> Unit) {
        mOnOverTime = li
    }

    private fun handleTicker(restTime: Long) {
        val restSecond = restTime / 1000L

        // A restTime of 59999 gives restSecond 59, which is below 60, so the tip shows; 60000
        // gives 60, so it does not. The flag limits this to one dialog per push.
        if (restSecond < 60L && !hasShowTipsDialog) {
            hasShowTipsDialog = true
            DialogFactory(FMSource(fm)).createAutoDismissAlertDialog("温馨提示", msg = "本次取证时间仅剩60秒，届时将自动完成取证，请尽快操作", content = "我知道了") {
                it.dismiss()
            }.show()
        }

        // The threshold scales with the timer's maximum: 600 max seconds gives 10 minutes and a
        // required value of 200, in whatever units getAvailableBlocksSize reports.
        val maxMinutes = mRtmpTimer.maxRtmpSeconds / 60
        val requiredStorage = maxMinutes * 20

        if (FileUtil.getAvailableBlocksSize() < requiredStorage && !hasShowStorageDialog) {
            hasShowStorageDialog = true
            DialogFactory(FMSource(fm)).createAutoDismissAlertDialog("温馨提示", msg = "设备存储将满，提前终止录制", content = "我知道了") {
                it.dismiss()
            }.show()
            // Low storage ends recording through the same callback as the timer running out. The
            // flag set above keeps later ticks from calling it again.
            mOnOverTime?.invoke()
        }

        LogUtils.dTag("RtmpTimerHelper", "restSecond $restSecond")
        // Started on the first tick, not on start. The flag is reset on code 3 and in onDestroy.
        if (!hasStartForegroundService) {
            hasStartForegroundService = true
            startForService()
        }
    }

    override fun onStateChange(code: Int, value: Any?) {
        when (code) {
            // Clearing the dialog flags lets a new push show its warnings again after an earlier
            // push already showed them.
            PusherStateCode.PUSH_BEGIN -> {
                mRtmpTimer.startTimer()
                hasShowTipsDialog = false
                hasShowStorageDialog = false
            }
            // Stopping the timer ends the ticks, so nothing starts the service again until the
            // next push's first tick.
            PusherStateCode.PUSH_STOPPED -> {
                mRtmpTimer.stopTimer()
                stopForService()
                hasStartForegroundService = false
                hasShowTipsDialog = false
                hasShowStorageDialog = false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mRtmpTimer.onDestory()
        hasShowTipsDialog = false
        hasShowStorageDialog = false
        hasStartForegroundService = false


        stopForService()
    }

    private fun startForService() {
        val intent = Intent(Utils.getApp(), ForensicsKeepAliveService::class.java)
        // From API 26, a service started this way must use startForegroundService, which also
        // obliges the service to call startForeground soon after. Older versions use plain
        // startService.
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
