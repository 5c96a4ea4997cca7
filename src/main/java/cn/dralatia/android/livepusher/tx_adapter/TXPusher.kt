/*
 * Adapts TXLivePusher to the AbsPusher interface and forwards SDK push events and start errors to
 * the controller as actions. initialize must run first: it creates the SDK pusher and applies the
 * controller's camera choice. Until then, every call is a no-op and isPushing is false. The push
 * URL is read from the controller when pushing starts. Push duration is measured from a local
 * uptime stamp, and flashlight state is tracked by a local flag.
 */
package cn.dralatia.android.livepusher.tx_adapter

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import cn.dralatia.android.livepusher_sdk.controller.AbsLivePushController
import cn.dralatia.android.livepusher_sdk.core.AbsPusher
import cn.dralatia.android.livepusher_sdk.renderview.IRenderView
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView

class TXPusher(private val appContext: Context,
               private val controller: AbsLivePushController
) : AbsPusher() {

    private var txLivePusher: TXLivePusher? = null
    /**
     * Set when startPusher gets result 0; duration counts from this value.
     */
    private var recordAt: Long = -1L

    private val pushListener = object : ITXLivePushListener {
        override fun onPushEvent(event: Int, params: Bundle) {
            // SDK event codes are mapped to this module's info codes 1, 2, 4, 5 and 6; code 3 is
            // sent by stopPusher, and all other events are dropped.
            when (event) {
                1001 -> _dispatch(Action.OnInfo(1, "connect succeed"))
                1002 -> _dispatch(Action.OnInfo(2, "push begin"))
                1003 -> _dispatch(Action.OnInfo(4, "open camera succeed"))
                1004 -> _dispatch(Action.OnInfo(5, "screen capture start succeed"))
                -1308 -> _dispatch(Action.OnInfo(6, "screen capture start failed"))
            }
        }

        override fun onNetStatus(status: Bundle) {

        }
    }

    override fun initialize() {
        txLivePusher  = TXLivePusher(appContext)

        val txLivePushConfig = TXLivePushConfig()
        txLivePushConfig.setFrontCamera(controller.useFrontCamera())

        txLivePusher?.apply {
            setConfig(txLivePushConfig)
            setPushListener(pushListener)
        }
    }

    override fun startPusher() {
        if (isPushing()) return

        // A null result, which happens before initialize, matches no branch, and any return code
        // other than -5, -1 or 0 is also ignored.
        val result = txLivePusher?.startPusher(controller.rtmpUrl)

        when(result) {
            -5 -> {
                _dispatch(Action.OnError(Throwable("CODE_LICENSE_INVALID")))
            }
            -1 -> {
                _dispatch(Action.OnError(Throwable("CODE_FAILED")))
            }
            0 -> {
                recordAt = SystemClock.uptimeMillis()
            }
        }
    }

    override fun stopPusher() {
        if (!isPushing()) return

        txLivePusher?.stopPusher()
        _dispatch(Action.OnInfo(3, "push stopped"))
    }

    override fun startCameraPreview(renderView: IRenderView) {
        // Only views that are TXCloudVideoView, such as TXRenderView, can show the preview; any
        // other IRenderView is ignored.
        if (renderView is TXCloudVideoView) {
            txLivePusher?.startCameraPreview(renderView)
        }
    }

    override fun stopCameraPreview() {
        txLivePusher?.stopCameraPreview(true)
    }

    override fun startScreenCapture() {
        txLivePusher?.startScreenCapture()
    }

    override fun stopScreenCapture() {
        txLivePusher?.stopScreenCapture()
    }

    override fun switchCamera() {
        txLivePusher?.switchCamera()
    }

    /**
     * Each call to triggerFlashlight flips this flag, and the new value is sent to the SDK; the
     * flag is never read back from the SDK.
     */
    private var flashLightOpen: Boolean = false
    override fun triggerFlashlight() {
        flashLightOpen = !flashLightOpen

        txLivePusher?.turnOnFlashLight(flashLightOpen)
    }

    override fun isPushing(): Boolean {
        return txLivePusher?.isPushing ?: false
    }

    override fun isFlashLightOpen(): Boolean {
        return flashLightOpen
    }

    override fun duration(): Long {
        // Returns 0 whenever the SDK reports that it is not pushing.
        return if (isPushing()) SystemClock.uptimeMillis() - recordAt else 0
    }

    private fun _dispatch(action: Action) {
        controller.dispatch(action)
    }
}
