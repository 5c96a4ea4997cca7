/*
 * Guides the user through a screen recording that is streamed over RTMP. Once audio permission is
 * granted, the pusher gets the URL passed in the route, observes the activity lifecycle and
 * reports its state codes to onStateChange. The start button either starts screen capture or stops
 * capture and pushing. A successful capture callback starts the push. The stop-click code leads,
 * after a short progress dialog, to the completion screen. Both the back icon and the back key go
 * through ifDrop's confirmation dialog.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord

import android.Manifest
import android.content.Context
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityForensicsScreenRecordBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.photo.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.screen.components.StepView
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

class ForensicsScreenRecordActivity : BaseActivity(), PusherStateListener {

    companion object {
        const val PATH = "forensics_screen_record"
        const val ARG_URL = "url"
        /**
         * The URL is stored under the literal key "url", which must stay equal to ARG_URL because
         * initializePushView parses it by that constant.
         */
        fun route(ctx: Context, url: String) {
            Router.instance.build(PATH)
                    .with("url", url)
                    .go(ctx)
        }
    }

    /**
     * Assigned in createContentView, and every widget access below assumes that has already run.
     */
    private lateinit var binding: ActivityForensicsScreenRecordBinding

    override fun createContentView(): View {
        binding = ActivityForensicsScreenRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()
        requestPermission()
    }

    /**
     * Only success sets up the pusher and the start button. The denied and guide outcomes both
     * close the activity.
     */
    private fun requestPermission() {
        val permission = listOf(Manifest.permission.RECORD_AUDIO)
        ForensicsPermissionHelper.requestPermission(
                this,
                permission,
                true,
                onDenied = {
                    finish()
                },
                onGuide = {
                    finish()
                },
                onSuccess = {
                    initializePushView()
                }
        )
    }

    private fun initializePushView() {
        initTipsView()

        // 初始化推流控件
        mPusher.rtmpUrl = parse<String>(ARG_URL)
        // Adding this activity as listener is what sends the pusher's state codes into
        // onStateChange.
        mPusher.bindLifeCycle(lifecycle)
        mPusher.addPusherListener(this)

        binding.ivStart.throttleFirstClick {
            // Stopping needs both the pusher's pushing flag and a confirmed capture. Otherwise the
            // tap starts capture, and pushing begins only later in the SCREEN_CAPTURE_SUCCEED
            // branch.
            if (mPusher.isPushing && hasStartScreenCapture) {
                // 停止录屏
                mPusher.stopScreenCapture()
                mPusher.stopPusher()
                updateRecord(false)
                // onStateChange handles this code by running afterPushStopped.
                mPusher.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
            } else {
                mPusher.startScreenCapture()
            }
        }
    }

    private fun initTipsView() {
        binding.ivBack.setOnClickListener { ifDrop() }
        binding.step1.setState(StepView.State("第 1 步", "点击屏幕底部按钮，即可开始录制"))
        binding.step2.setState(StepView.State("第 2 步", "开始录制后，退出“飞洛印”APP，在手机上生成证据的操作"))
        binding.step3.setState(StepView.State("第 3 步", "录制完成后，返回“飞洛印”APP，点击首页上的录屏取证，然后再次点击屏幕底部的按钮，即可结束“录屏取证”"))
    }

    /**
     * As a property initializer this runs at construction, before initWidget can use it.
     */
    private val mPusher = TXRtmpPusher()

    /**
     * Set true on SCREEN_CAPTURE_SUCCEED and cleared on PUSH_STOPPED or SCREEN_CAPTURE_FAILED. The
     * start button reads it to choose stop over start.
     */
    private var hasStartScreenCapture = false

    override fun onStateChange(code: Int, value: Any?) {
        when (code) {
            // 推流已停止
            PusherStateCode.CMD_PUSH_STOP_BTN_CLICK -> afterPushStopped()
            PusherStateCode.PUSH_STOPPED -> {
                hasStartScreenCapture = false
            }
            PusherStateCode.SCREEN_CAPTURE_FAILED -> {
                hasStartScreenCapture = false
            }
            // 录屏已开启，开始推流
            PusherStateCode.SCREEN_CAPTURE_SUCCEED -> {
                hasStartScreenCapture = true
                mPusher.startPusher()
                updateRecord(true)
            }
            // 推流中
            1 -> {
                updateRecord(true)
            }
            // 推流失败
            PusherStateCode.PUSH_START_ERR -> {
                updateRecord(false)
            }
        }
    }

    /**
     * The button's selected state is the only on-screen sign of recording.
     */
    private fun updateRecord(isPushing: Boolean) {
        binding.ivStart.isSelected = isPushing
    }

    /**
     * Built lazily on the first stop, then reused.
     */
    private val submitLoading by lazy { this.createProgressDialog("等待中...") }

    private fun afterPushStopped() {
        submitLoading.show()
        // Keeps the dialog up for 2000 ms before moving to the completion screen.
        Handler().postDelayed({
            submitLoading.dismiss()
            toComplete()
        }, 2000)
    }

    private fun toComplete() {
        EvisCompleteActivity.route(CategoryType.Screen).go(this)
        // The completion screen is launched first, then the current activity is finished through
        // the activity manager.
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun toMain() {
        // Closes every activity except the one registered as "main".
        QuActivityManager.INSTANCE.finishAllActivityExcept("main")
    }

    private fun ifDrop() {
        // When not pushing, the user is only told the recording will be lost. When pushing,
        // confirming stops capture and push before leaving.
        if (!mPusher.isPushing) {
            createCommonDialog(
                    title = "确认退出",
                    message = "退出后，该录屏取证将无法保留，是否确认退出？",
                    positiveCallback = {
                        toMain()
                    }
            ).show()
        } else {
            createCommonDialog(
                    title = "确认退出",
                    message = "退出后，录屏将自动结束并进行取证，是否确认退出？",
                    positiveCallback = {
                        // 退出并停止上传
                        mPusher.stopScreenCapture()
                        mPusher.stopPusher()
                        toMain()
                    }
            ).show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed so it gets the same confirmation as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDrop()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
