/*
 * Runs an audio-only RTMP recording screen. Once the record-audio permission is granted, it points
 * the pusher at the URL passed as ARG_URL, and the start button then toggles pushing. The pusher
 * reports back through onStateChange, which drives the button state, the waveform, the
 * elapsed-time text and whether the back button is shown. Two helpers watch the same pusher. The
 * network helper stops pushing on disconnect and waits until the screen resumes to show an error
 * dialog. The timer helper stops at the configured maximum duration. The back key and the app-bar
 * back button both go through ifDrop.
 */
package cn.dralatia.filoink.evis_module.v2.audio.forensics

import android.Manifest
import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsAudiov2Binding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.AbsForensicsActivity
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.helper.RtmpNetworkHelper
import cn.dralatia.filoink.evis_module.v2.helper.RtmpTimerHelper
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import com.blankj.utilcode.util.NetworkUtils

class ForensicsAudioActivity : AbsForensicsActivity(), PusherStateListener {

    companion object {
        const val PATH = "forensics_audio2"
        const val ARG_URL = "arg_url"
        /**
         * Builds a router request for this screen with the RTMP URL stored under ARG_URL, which
         * getPusherUrl and initializeRecordView later read back with parse.
         */
        fun route(rtmpUrl: String): IRouter = Router.getInstance().build(PATH)
            .with(ARG_URL, rtmpUrl)
    }

    private lateinit var mBinding: ActivityForensicsAudiov2Binding
    private val mRtmpPusher = TXRtmpPusher()
    private var mRtmpNetworkHelper: RtmpNetworkHelper? = null
    private var mRtmpTimerHelper: RtmpTimerHelper? = null
    private lateinit var mDoOnResume: DoOnResume

    override fun createContentView(): View {
        mBinding = ActivityForensicsAudiov2Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getEvidenceType(): CategoryType = CategoryType.Audio

    override fun getPusherUrl(): String {
        return parse(ARG_URL)
    }

    override fun initWidget() {
        // This must be created before the network helper, because the disconnect callback below
        // uses it.
        mDoOnResume = DoOnResume(lifecycle)
        mRtmpPusher.bindLifeCycle(lifecycle)
        initAppbar()
        // The pusher gets its listener and URL only when the permission is granted; both other
        // outcomes finish the screen.
        requestPermission()
        mBinding.tvDuration.bindLifeCycle(lifecycle)
        mBinding.tvDuration.text = "00:00:00"
        mRtmpNetworkHelper = RtmpNetworkHelper(lifecycle, mRtmpPusher).apply {
            onNetDisconnected {
                // 停止rtmp推流，让取证停止
                mRtmpPusher.stopPusher()
                // 等页面恢复时再弹出网络错误提示
                mDoOnResume.doOnceOnResume {
                    RtmpNetworkHelper.showNetErrDialog(supportFragmentManager) {
                        // A network loss completes with false, as a manual stop does; only
                        // reaching the time limit passes true.
                        toComplete(false)
                    }
                }
            }
        }
        // The maximum is read for the Audio category and handed to the timer helper together with
        // the same pusher.
        val maxDuration = ConfigRepo.getMaxRtmpSecond(CategoryType.Audio)
        mRtmpTimerHelper = RtmpTimerHelper(
            maxDuration,
            lifecycle,
            mRtmpPusher,
            supportFragmentManager,
        ).apply {
            onTimeFinished {
                mRtmpPusher.stopPusher()
                toComplete(true)
            }
        }
    }

    private fun initAppbar() {
        mBinding.appBar.apply {
            onBackClick {
                ifDrop()
            }
            setTitle("录音取证")
            showLeft(true)
        }
    }

    private fun requestPermission() {
        val deniedList = listOf(Manifest.permission.RECORD_AUDIO)
        PermissionUtil.requestPermission(this, deniedList,
            { initializeRecordView() },
            { finish() },
            { finish() })
    }

    private fun initializeRecordView() {
        mRtmpPusher.addPusherListener(this)
        mRtmpPusher.rtmpUrl = parse(ARG_URL)
        mRtmpPusher.applyConfig {
            it.apply {
                enablePureAudioPush(true) //是否启动纯音频推流
                setCustomModeType(8)
            }
        }

        mBinding.btnStart.throttleFirstClick {
            // 检查有没有网络
            if (NetworkUtils.isConnected().not()) {
                showToast("网络连接已断开")
                return@throttleFirstClick
            }
            if (mRtmpPusher.isPushing()) {
                mRtmpPusher.stopPusher()
                updatePushBtn(false)
                // onStateChange handles CMD_PUSH_STOP_BTN_CLICK by completing with false, so a
                // manual stop ends the recording flow.
                mRtmpPusher.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
            } else {
                // The button is marked as pushing before the start is confirmed; PUSH_BEGIN sets
                // it again and PUSH_STOPPED clears it.
                updatePushBtn(true)
                mRtmpPusher.startPusher()
            }

        }
    }

    override fun onStateChange(code: Int, value: Any?) {
        when (code) {
            PusherStateCode.CMD_PUSH_STOP_BTN_CLICK -> {
                toComplete(false)
            }
            PusherStateCode.PUSH_START_ERR -> {
                // Falls back to a default message when the value is not a String.
                val errMsg = if (value is String) value else "初始化失败"
                showToast(errMsg)
                // Re-running the app-bar setup shows the back button again and re-registers its
                // handler.
                initAppbar()
            }
            PusherStateCode.VOLUME_CHANGE -> {
                if (value is Int) {
                    mBinding.waveView.onVolumeReceive(value)
                }
            }
            PusherStateCode.PUSH_BEGIN -> {
                updatePushBtn(true)
                mBinding.waveView.setPlayState(true)
                mBinding.tvDuration.startTimer()
                // The back button stays hidden while pushing, matching ifDrop's refusal to leave.
                mBinding.appBar.showLeft(false)
            }
            PusherStateCode.PUSH_STOPPED -> {
                updatePushBtn(false)
                mBinding.tvDuration.stopTimer()
            }
        }
    }

    private fun ifDrop() {
        if (mRtmpPusher.isPushing()) { // 正在推流时不允许返回上一级
            return
        }
        createCommonDialog(
            "确认退出",
            "退出后，您的录音将无法保留，是否确认退出？"
        ) {
            mRtmpPusher.clearListener()
            mRtmpPusher.stopPusher()
            toHomePage()
        }.show()
    }

    private fun updatePushBtn(isPushing: Boolean) {
        mBinding.btnStart.isSelected = isPushing
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ifDrop()
                // The back key is always consumed here, so leaving goes through the confirm
                // dialog; other keys keep their default handling.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
