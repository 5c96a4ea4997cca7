/*
 * Runs a screen-recording evidence session that streams the device screen to the RTMP URL passed
 * in through the router. Once permissions are granted, an environment check runs on the next
 * resume, and its result can be uploaded with the record id. The start button only requests screen
 * capture; the pusher's SCREEN_CAPTURE_SUCCEED callback then starts the stream. The stop button,
 * the network helper and the timer helper each stop capture before the pusher and then call
 * toComplete, while the exit dialog goes home instead. The button handler and onStateChange share
 * mPusher and hasStartScreenCapture.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

import android.Manifest
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsScreenRecordv2Binding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.AbsForensicsActivity
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.helper.RtmpNetworkHelper
import cn.dralatia.filoink.evis_module.v2.helper.RtmpTimerHelper
import cn.dralatia.filoink.evis_module.v2.screen.components.EnvCheckLoadingDialog
import cn.dralatia.filoink.evis_module.v2.screen.components.EnvCheckResultDialog
import cn.dralatia.filoink.evis_module.v2.screen.components.StepView
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForensicsScreenActivity : AbsForensicsActivity(), PusherStateListener{

    companion object {
        const val ARG_URl = "url"
        const val ARG_ID = "ARG_ID"
        const val PATH = "forensics_screen_record2"

        /**
         * The URL is stored under ARG_URl and the id under ARG_ID, the same keys that
         * getPusherUrl, initPusher and upload2Server read them back with.
         */
        fun route(rtmpUrl: String, id: String): IRouter {
            return Router.getInstance().build(PATH).with(ARG_URl, rtmpUrl).with(ARG_ID, id);
        }
    }

    private lateinit var binding: ActivityForensicsScreenRecordv2Binding
    /**
     * Set only by the SCREEN_CAPTURE_SUCCEED callback and cleared on capture failure or
     * PUSH_STOPPED; the start button takes the stop path only when this flag and isPushing are
     * both true.
     */
    private var hasStartScreenCapture = false

    override fun getEvidenceType(): CategoryType {
        return CategoryType.Screen
    }

    override fun getPusherUrl(): String {
        return parse(ARG_URl)
    }

    override fun createContentView(): View {
        binding = ActivityForensicsScreenRecordv2Binding.inflate(layoutInflater)
        return binding.root;
    }

    override fun initWidget() {
        requestPermission()
        mDoOnResume = DoOnResume(lifecycle)

        binding.appBar.onBackClick {
            // While streaming, the back arrow does nothing, so a running session ends only through
            // the start button or the helpers.
            if (mPusher.isPushing()){
                return@onBackClick
            }
            ifDrop()
        }

        initPusher()

        binding.step1.setState(
            StepView.State("第 1 步", "点击屏幕底部按钮，即可开始录制")
        )

        binding.step2.setState(
            StepView.State("第 2 步", "开始录制后，退出“飞洛印”APP，在手机上生成证据的操作")
        )

        binding.step3.setState(
            StepView.State("第 3 步", "录制完成后，返回“飞洛印”APP，点击首页上的录屏取证，然后再次点击屏幕底部的按钮，即可结束“录屏取证”")
        )
    }

    private fun showCheckEnvDialog() {
        lifecycleScope.launch {
            delay(150L)
            // The environment query runs on IO while the loading dialog opens on Main in parallel;
            // the dialog is dismissed only once the query result has arrived.
            val job = async(Dispatchers.IO) {
                vm.getEvnInfo()
            }

            val loadingDialog = async(Dispatchers.Main) {
                EnvCheckLoadingDialog.showLoadingDialog(
                    this,
                    this@ForensicsScreenActivity
                )
            }
            val evnResult = job.await()

            loadingDialog.await().dismiss() //结束 loading

            // The first callback uploads this same check result, and the second leaves for the
            // home page.
            EnvCheckResultDialog.showResultDialog(
                this@ForensicsScreenActivity,
                evnResult,
                { upload2Server(evnResult) },
                { toHomePage() })
        }
    }

    private fun upload2Server(evnCheckResult: ScreenEnvCheckInfo){
        // A missing extra falls back to an empty id, which is still sent with the upload.
        val id = intent.getStringExtra(ARG_ID) ?: ""
        var loadingDialogRef = LoadingDialogRef()

        // The loading dialog is shown on subscribe and hidden in doFinally, so it closes on both
        // success and error; both steps are posted to the UI thread.
        vm.uploadInfo(evnCheckResult, id)
            .observeOnMain()
            .doOnError {
                handleCommonError(it)
            }
            .doFinally {
                ThreadUtils.runOnUiThread {
                    loadingDialogRef.hide()
                }
            }
            .doOnSubscribe {
                ThreadUtils.runOnUiThread {
                    loadingDialogRef.show(this@ForensicsScreenActivity)
                }

            }
            .subscribe().disposeOnClear()
    }

    private lateinit var mDoOnResume: DoOnResume
    private val vm:ForensicsScreenVM by viewModel()

    private var mRtmpNetworkHelper : RtmpNetworkHelper?= null
    private var mRtmpTimerHelper : RtmpTimerHelper?= null
    private val mPusher = TXRtmpPusher()

    private fun initPusher() {
        mPusher.rtmpUrl = parse(ARG_URl)
        mPusher.bindLifeCycle(lifecycle)
        mPusher.addPusherListener(this)
        mRtmpNetworkHelper = RtmpNetworkHelper(lifecycle, mPusher)
        // On network loss, capture and push stop at once, but the error dialog waits for the next
        // resume, shown once, then completes with false.
        mRtmpNetworkHelper?.onNetDisconnected {
            mPusher.stopScreenCapture()
            mPusher.stopPusher()

            mDoOnResume.doOnceOnResume {
                LogUtils.d("onNetworkErr")
                RtmpNetworkHelper.showNetErrDialog(supportFragmentManager){
                    toComplete(false)
                }
            }
        }

        // The time limit is the configured maximum for the Screen category; when it runs out, the
        // session stops and completes with true.
        val maxRtmpSeconds = ConfigRepo.getMaxRtmpSecond(CategoryType.Screen)
        mRtmpTimerHelper = RtmpTimerHelper(maxRtmpSeconds, lifecycle, mPusher, supportFragmentManager)
        mRtmpTimerHelper?.onTimeFinished{
            mPusher.stopScreenCapture()
            mPusher.stopPusher()
            LogUtils.d("onTimeFinished")
            toComplete(true)
        }
    }

    private fun requestPermission() {
        val permissionList =
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE)
        // Only the first callback continues into the push view; either of the other two callbacks
        // closes the activity.
        PermissionUtil.requestPermission(this, permissionList, {
            initializePushView()
        }, { finish() }, { finish() })
    }

    private fun initializePushView() {
        // A separate DoOnResume from mDoOnResume, so the environment check fires once on the next
        // resume after permission is granted.
        DoOnResume(lifecycle).doOnceOnResume {
            showCheckEnvDialog()
        }

        binding.ivStart.throttleFirstClick {
            // The stop path stops capture, then the pusher, and resets the button; the synthetic
            // CMD_PUSH_STOP_BTN_CLICK event is the code that onStateChange answers with
            // toComplete(false).
            if (mPusher.isPushing() && hasStartScreenCapture) {
                mPusher.stopScreenCapture()
                mPusher.stopPusher()
                updateRecord(false)

                mPusher.onPusherStateChange(PusherStateCode.CMD_PUSH_STOP_BTN_CLICK, null)
            } else {
                if (!NetworkUtils.isConnected()) {
                    showToast("网络连接已断开")
                    return@throttleFirstClick
                }
                // This only requests capture; the push itself starts in onStateChange once capture
                // succeeds.
                mPusher.startScreenCapture()
            }
        }
    }

    private fun ifDrop() {
        // Before streaming, leaving discards the session; during streaming, the second dialog
        // stops capture and push before going home.
        if (!mPusher.isPushing()) {
            createCommonDialog("确认退出", "退出后，该录屏取证将无法保留，是否确认退出？") {
                toHomePage()
            }.show()
            return
        }

        createCommonDialog("确认退出", "退出后，录屏将自动结束并进行取证，是否确认退出？") {
            mPusher.stopScreenCapture()
            mPusher.stopPusher()
            toHomePage()
        }.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is ignored while pushing; otherwise it opens the same exit dialog as the
        // back arrow, and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPusher.isPushing()) {
            return true
        }

        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            ifDrop()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStateChange(code: Int, value: Any?) {
        when (code) {
            PusherStateCode.SCREEN_CAPTURE_SUCCEED -> {
                hasStartScreenCapture = true
                // A successful capture is the only place the push is started.
                mPusher.startPusher()
                updateRecord(true)
            }
            PusherStateCode.SCREEN_CAPTURE_FAILED -> {
                hasStartScreenCapture = false
            }
            PusherStateCode.PUSH_BEGIN -> {
                updateRecord(true)

                // The back arrow is hidden once the push begins, which matches the back click
                // doing nothing while pushing.
                binding.appBar.showLeft(false)
            }
            PusherStateCode.PUSH_STOPPED ->{
                hasStartScreenCapture = false
            }
            PusherStateCode.PUSH_START_ERR -> updateRecord(false)
            PusherStateCode.CMD_PUSH_STOP_BTN_CLICK -> {
                LogUtils.d("onUserClick")
                toComplete(false)
            }
        }
    }

    private fun updateRecord(isPushing: Boolean) {
        // The button's selected state shows whether recording is running.
        binding.ivStart.isSelected = isPushing
    }
}
