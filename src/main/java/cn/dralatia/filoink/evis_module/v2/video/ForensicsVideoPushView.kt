/*
 * Turns a push-recording control layout into a front end for a TXRtmpPusher: taps on its buttons
 * become pusher calls, and the pusher's state callbacks change the controls. The pusher comes in
 * through setRtmpPusher, which attaches the layout's TXCloudVideoView and registers this view as a
 * listener. Until then, every pusher call is a safe call that does nothing. So setRtmpPusher must
 * come before bindLifeCycle, startCameraPreview or any tap. A PUSH_BEGIN callback hides the
 * secondary controls and starts the timer, and PUSH_STOPPED brings them back and stops it.
 */
package cn.dralatia.filoink.evis_module.v2.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.evis_module.v2.audio.forensics.TimerTextView
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.rtmp.ui.TXCloudVideoView

class ForensicsVideoPushView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), PusherStateListener {


    /**
     * Stays null until setRtmpPusher is called, and only safe calls read it.
     */
    private var mRtmpPusher: TXRtmpPusher? = null


    init {
        // Inflates with this view as the root, so the findViewById calls below resolve the
        // layout's children.
        View.inflate(context, R.layout.fl_video_recorder_controllerv2, this)
        initWidget()
    }

    private fun initWidget() {

        findViewById<AppCompatImageView>(R.id.iv_flashlight).setOnClickListener {

            mRtmpPusher?.triggerFlashlight()
            // The icon state is read back from the pusher after the toggle rather than flipped
            // locally, so it follows what the pusher reports.
            updateFlashlight()

        }

        findViewById<View>(R.id.iv_badge).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FF3B30"))
            }


        }


        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            ifDrop(it.context)
        }

        findViewById<AppCompatImageView>(R.id.iv_start).throttleFirstClick {

            Log.d("TXRtmpPusher", "onClick ${mRtmpPusher?.isPushing()}")


            // The offline check runs before either branch, so a tap without a network only shows a
            // toast and neither starts nor stops a push.
            if (!NetworkUtils.isConnected()) {
                context?.showToast("网络连接已断开")
                return@throttleFirstClick
            }


            // The comparison is true only when a pusher is set and not pushing. A null pusher
            // gives null, which falls to the else branch, where every safe call does nothing.
            if (mRtmpPusher?.isPushing() == false) {
                //开始推送
                mRtmpPusher?.startPusher()
            } else {
                // 停止推送
                mRtmpPusher?.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
                // The stop click is first passed to the pusher's state handler, and then preview
                // and push are stopped. The UI itself only changes when PUSH_STOPPED comes back.
                mRtmpPusher?.stopCameraPreview()
                mRtmpPusher?.stopPusher()

            }
        }

        findViewById<AppCompatImageView>(R.id.iv_camera_control).setOnClickListener {
            mRtmpPusher?.switchCamera()
        }

        // The timer text is reset to zero before any push begins.
        findViewById<TimerTextView>(R.id.tv_duration).text = "00:00:00"

    }

    /**
     * Arrives from the pusher after initPusher registers this view. Codes other than the three
     * handled here are only logged.
     */
    override fun onStateChange(code: Int, value: Any?) {
        Log.d("onStateChange", "state changeInfo code:$code  value:$value")
        when (code) {
            PusherStateCode.PUSH_BEGIN -> {
                onPushStartBtnClicked()
                findViewById<TimerTextView>(R.id.tv_duration).startTimer()
                Log.d("PUSH_BEGIN", "push begin")
            }
            PusherStateCode.PUSH_START_ERR -> {
                // Shows the value when it is a String, and otherwise a fixed fallback message.
                ToastUtils.showShort((value as? String)?:"初始化失败")
            }
            // Code 3 resets the button, stops the timer and shows the controls hidden at push
            // start again.
            PusherStateCode.PUSH_STOPPED -> {
                updateStartBtn(false)
                findViewById<View>(R.id.bottomBg).ifShow { true }
                findViewById<TextView>(R.id.tv_cancel).ifShow { true }
                findViewById<AppCompatImageView>(R.id.iv_camera_control).ifShow { true }

                findViewById<TimerTextView>(R.id.tv_duration).stopTimer()

            }
        }
    }

    fun setRtmpPusher(pusher: TXRtmpPusher) {
        this.mRtmpPusher = pusher
        pusher?.txCloudVideoView = findViewById<TXCloudVideoView>(R.id.txCloudView)
        initPusher()
    }

    private fun initPusher() {
        mRtmpPusher?.txCloudVideoView = findViewById<TXCloudVideoView>(R.id.txCloudView)
        // Registering here is what routes pusher events into onStateChange.
        mRtmpPusher?.addPusherListener(this)
    }


    /**
     * If no pusher is set yet, only the timer gets the lifecycle.
     */
    fun bindLifeCycle(lifecycle: Lifecycle) {
        mRtmpPusher?.bindLifeCycle(lifecycle)
        findViewById<TimerTextView>(R.id.tv_duration)?.bindLifeCycle(lifecycle)
    }

    fun startCameraPreview() {
        mRtmpPusher?.startCameraPreview()

    }


    /**
     * 推流开始后，更新开始按钮状态并隐藏底部背景、取消按钮和摄像头切换按钮
     */
    private fun onPushStartBtnClicked() {
        // The start button's selected flag marks the pushing state, and PUSH_STOPPED clears it
        // again through updateStartBtn(false).
        updateStartBtn(true)
        findViewById<View>(R.id.bottomBg).ifShow { false }
        findViewById<TextView>(R.id.tv_cancel).ifShow { false }
        findViewById<AppCompatImageView>(R.id.iv_camera_control).ifShow { false }
    }

    private fun updateStartBtn(isPushing: Boolean) {
        findViewById<AppCompatImageView>(R.id.iv_start).isSelected = isPushing
    }

    private fun updateFlashlight() {
        findViewById<AppCompatImageView>(R.id.iv_flashlight).apply {
            // With no pusher, the flashlight counts as off.
            isSelected = mRtmpPusher?.isFlashlightOpen() ?: false

        }
    }

    private fun updateBadge(show: Boolean) {
        findViewById<View>(R.id.iv_badge).ifShow { show }

    }


    private fun ifDrop(context: Context) {
        // A context that is not a FragmentActivity returns without showing a dialog.
        val activity = context as? FragmentActivity ?: return
        createCommonDialog(activity,
            "确认退出",
            "退出后，该录像取证将无法保留，是否确认退出？",
            positiveCallback = {
                mRtmpPusher?.apply {
                    // On confirm, the push and the preview are both stopped before
                    // QuActivityManager clears the stack down to "main".
                    stopPusher()
                    stopCameraPreview()
                }
                QuActivityManager.INSTANCE.clearTop("main", false)
            }).show()
    }


}
