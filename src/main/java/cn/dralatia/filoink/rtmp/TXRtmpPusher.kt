/*
 * Drives a Tencent TXLivePusher for camera or screen RTMP pushing and broadcasts its events as
 * PusherStateCode values. The pusher is configured at construction with a rear camera, volume
 * evaluation and a fixed video quality, and reports back through onPushEvent and the volume
 * listener. Those callbacks feed onPusherStateChange, which notifies every registered
 * PusherStateListener. hasPushBegin, set only by event 1001, gates isPushing, and hasSendPushBegin
 * limits PUSH_BEGIN to one per session until stopPusher. bindLifeCycle makes ON_DESTROY clear
 * listeners and then stop pushing and capture.
 */
package cn.dralatia.filoink.rtmp

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.filoink.rtmp.PusherStateCode.NEED_STOP_PUSH_ERROR
import cn.dralatia.filoink.rtmp.PusherStateCode.NET_WORK_BUSY
import cn.dralatia.filoink.rtmp.PusherStateCode.PUSH_BEGIN
import cn.dralatia.filoink.rtmp.PusherStateCode.PUSH_START_ERR
import cn.dralatia.filoink.rtmp.PusherStateCode.PUSH_STOPPED
import cn.dralatia.filoink.rtmp.PusherStateCode.VOLUME_CHANGE

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView

class TXRtmpPusher : IRtmpController, ITXLivePushListener, LifecycleObserver {
    /**
     * Declared before txLivePusher because that initializer reads it; property initializers run in
     * declaration order.
     */
    private var flashLight = false
    var txCloudVideoView: TXCloudVideoView? = null

    /**
     * Must be set before startPusher, which passes it to the SDK.
     */
    var rtmpUrl: String = ""
        set(value) {
            field = value
        }

    private var hasPushBegin = false
    private val txLivePusher = TXLivePusher(Utils.getApp()).also {
        it.setPushListener(this)
        it.enableAudioVolumeEvaluation(100)
        it.setAudioVolumeEvaluationListener {
            onPusherStateChange(VOLUME_CHANGE, it)
        }

        // The config is read, changed and assigned back, because the change only applies once it
        // is written to the pusher.
        val config = it.config
        config.setFrontCamera(false)
        it.config = config
        it.turnOnFlashLight(flashLight)
        it.setVideoQuality(3, true, false)
    }

    fun applyConfig(reducer: (TXLivePushConfig) -> TXLivePushConfig) {
        // The reducer receives the current config, and whatever it returns becomes the new config.
        txLivePusher.config = reducer(txLivePusher.config)
    }

    private var hasSendPushBegin = false
    override fun startPusher() {
        // isPushing also needs hasPushBegin, so a call made while the SDK pushes but before event
        // 1001 still reaches the SDK.
        if (isPushing()) {
            return
        }
        val code = txLivePusher.startPusher(rtmpUrl)
        Log.d("TXRtmpPusher", "startPusher code $code")
        // Success sends no notification, because PUSH_BEGIN comes later from event 1001; return
        // codes other than the three listed are ignored.
        when (code) {
            CODE_SUCCEED -> {

            }
            CODE_FAILED -> {
                onPusherStateChange(PUSH_START_ERR, "系统开小差了，请稍后重试")
            }
            CODE_LICENSE_INVALID -> {
                onPusherStateChange(PUSH_START_ERR, "校验失败")
            }
        }
    }

    override fun stopPusher() {
        // Flags are cleared before stopping, so the next session can emit PUSH_BEGIN again;
        // PUSH_STOPPED is sent to whoever is still registered.
        hasPushBegin = false
        hasSendPushBegin = false
        txLivePusher.stopPusher()
        onPusherStateChange(PUSH_STOPPED, null)
    }

    override fun stopCameraPreview() {
        txLivePusher.stopCameraPreview(false)
    }

    override fun stopScreenCapture() {
        txLivePusher.stopScreenCapture()
    }

    override fun startCameraPreview() {
        txLivePusher.startCameraPreview(txCloudVideoView)
    }

    override fun startScreenCapture() {
        txLivePusher.startScreenCapture()
    }

    override fun switchCamera() {
        txLivePusher.switchCamera()
    }

    override fun triggerFlashlight() {
        // The local flag is the only record of the torch state, and isFlashlightOpen reports it
        // without asking the SDK.
        flashLight = !flashLight
        txLivePusher.turnOnFlashLight(flashLight)
    }

    override fun isPushing(): Boolean {
        return txLivePusher.isPushing && hasPushBegin
    }

    override fun isFlashlightOpen(): Boolean {
        return flashLight == true
    }

    private val stateChangeNotifierList = ArrayList<PusherStateListener>()

    override fun addPusherListener(li: PusherStateListener) {
        // Duplicates are detected with equals, so registering the same listener twice notifies it
        // once.
        if (stateChangeNotifierList.contains(li)) {
            return
        }

        stateChangeNotifierList.add(li)
    }

    fun onPusherStateChange(code: Int, value: Any?) {
        // Listeners are called synchronously in registration order on the caller's thread.
        for (item in stateChangeNotifierList) {
            item.onStateChange(code, value)
        }
    }

    /**
     * Network status reports are ignored; only push events and volume values reach listeners.
     */
    override fun onNetStatus(p0: Bundle?) {

    }

    // event codes come from the Tencent live push SDK
    override fun onPushEvent(event: Int, p1: Bundle?) {

        LogUtils.d("event", event)
        when (event) {
            -1307 -> {
                // isPushing becomes false, but hasSendPushBegin stays set, so a later 1001 does
                // not resend PUSH_BEGIN until stopPusher runs.
                hasPushBegin = false
                onPusherStateChange(NEED_STOP_PUSH_ERROR, "停止录屏")
            }

            1101,
            3004,
            3005 -> {
                onPusherStateChange(NET_WORK_BUSY, "网络busy")
            }
            1003 -> {
                onPusherStateChange(PusherStateCode.OPEN_CAMERA_SUCCEED, "启动摄像头成功")
            }
            1004 -> {
                onPusherStateChange(PusherStateCode.SCREEN_CAPTURE_SUCCEED, "录屏启动成功")
            }
            -1308 -> {
                onPusherStateChange(PusherStateCode.SCREEN_CAPTURE_FAILED, "录屏启动失败")
            }
            1001 -> {
                hasPushBegin = true
                // Event 1001 can arrive repeatedly, and this flag keeps PUSH_BEGIN to one
                // notification per session.
                if (!hasSendPushBegin) {
                    hasSendPushBegin = true
                    onPusherStateChange(PUSH_BEGIN, "开始推流")
                }
            }
        }
    }

    fun bindLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Listeners are cleared first, so the PUSH_STOPPED sent by stopPusher reaches nobody
        // during teardown.
        clearListener()
        stopPusher()

        // A throw is printed instead of escaping the lifecycle callback; if stopCameraPreview
        // throws, stopScreenCapture is skipped.
        try {
            stopCameraPreview()
            stopScreenCapture()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun clearListener() {
        stateChangeNotifierList.clear()
    }

    override fun useFrontCamera() = false

    companion object {
        /**
         * Return codes of TXLivePusher.startPusher, matched in startPusher.
         */
        private const val CODE_SUCCEED = 0
        private const val CODE_FAILED = -1
        private const val CODE_LICENSE_INVALID = -5
    }
}
