/*
 * Runs a local screen-recording evidence capture with HBRecorder. It reads the forensics info
 * passed in the intent and asks for permissions, then runs an environment check whose result is
 * uploaded once the user accepts it. The start button either asks for a MediaProjection capture
 * intent or stops the recorder. onActivityResult starts recording into a private folder and tells
 * LocalRecordHelper, whose time limit can also stop it. The recorder callbacks update the button,
 * rotate or keep the video encoder, and open the preview. The recorder's isBusyRecording state
 * controls the back key, the exit dialog and the start button.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.deserialize
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.ServerTimeHelper
import cn.dralatia.filoink.baselib.utils.MediaUtils
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsScreenRecordv2Binding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.AbsForensicsActivity
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.helper.LocalRecordHelper
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaPreviewActivity
import cn.dralatia.filoink.evis_module.v2.screen.components.EnvCheckLoadingDialog
import cn.dralatia.filoink.evis_module.v2.screen.components.EnvCheckResultDialog
import cn.dralatia.filoink.evis_module.v2.screen.components.StepView
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.dialog.ForensicsScreenRecordTipsDialog
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.OssClient
import cn.dralatia.filoink.notification.NotificationActivity
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef

import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.router.RouterCallback
import com.hbisoft.hbrecorder.HBRecorder
import com.hbisoft.hbrecorder.HBRecorderListener
import com.kongzue.dialogx.dialogs.CustomDialog
import com.umeng.umcrash.UMCrash

import java.io.File

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

class ForensicsScreenLocalActivity : AbsForensicsActivity() {
    private lateinit var binding: ActivityForensicsScreenRecordv2Binding
    private lateinit var localRecordHelper: LocalRecordHelper
    private lateinit var screenRecorder: HBRecorder
    /**
     * Tracks which video encoder to use: an error advances it to the next one, a completed
     * recording persists the current one, and getBestEncode supplies the starting choice.
     */
    private val screenEncodeHelper = ScreenEncodeHelper()
    /**
     * One loading dialog shared by three paths: the stop click shows it, and the completion path
     * (jump2Preview) or the error callback hides it.
     */
    private val waitRecordFinishLoading by lazy { LoadingDialogRef() }
    override fun getEvidenceType(): CategoryType
        = CategoryType.Screen
    override fun getPusherUrl(): String = ""

    /**
     * Stays a default ScreenEnvCheckInfo until upload2Server stores the checked result;
     * jump2Preview hands whatever is here to the preview screen.
     */
    protected var evnResult = ScreenEnvCheckInfo()

    val vm: ForensicsScreenVM by viewModel()

    override fun createContentView(): View {
        binding = ActivityForensicsScreenRecordv2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // A missing extra becomes "{}", and a null parse result becomes a default
        // ForensicsMediaInfo, so mMediaInfo is always assigned.
        val mediaInfoJson = intent.getStringExtra("ARG_FORENSICS_INFO") ?: "{}"
        val resp = mediaInfoJson.deserialize<ForensicsMediaInfo>()
        mMediaInfo = (resp ?: ForensicsMediaInfo())
        requestPermission()
        binding.appBar.run {
            onBackClick {
                // While recording, the toolbar back button does nothing; otherwise it goes through
                // the exit confirmation.
                if (screenRecorder.isBusyRecording) {
                    // 正在录屏 屏蔽返回键
                    return@onBackClick
                }
                ifDrop()
            }
            setTitle("录屏取证")
        }
        binding.step1.setState(StepView.State("第 1 步", "点击屏幕底部按钮，即可开始录制。"))
        binding.step2.setState(
            StepView.State(
                "第 2 步",
                "屏幕录制按钮变成红色后，切换至所需App进行取证操作。"
            )
        )
        binding.step3.setState(
            StepView.State(
                "第 3 步",
                "录制完成后，返回“星辰存证”App，再次点击屏幕底部红色按钮，即可结束“录屏取证”。"
            )
        )
        initScreenRecorder()
        initPusher()
        initBottomTips()
        initFeeTipsPop()
    }

    private fun initBottomTips() {
        binding.tvScreenNote.text = SpanUtils()
            .append("1. 我们会录制您在手机上的完整操作步骤，录屏结果会上传至星辰存证服务器，同时也将存储于您的手机相册中。\n 2. 请注意，录制过程中，接听电话等行为会导致录屏中止，可能会导致证据不可用。")
            .setForegroundColor(Color.parseColor("#222222"))
            .append("如需屏蔽电话，请开启勿扰模式。").setForegroundColor(ColorUtils.getColor(R.color.color_app_primary))
            .create()
    }

    private fun initFeeTipsPop() {
        // The guide popup appears only once: the flag defaults to true and is written false right
        // after the popup is shown.
        if (!SPUtils.getInstance(SP_FORENSICS_SCREEN_LOCAL).getBoolean(SP_KEY_SHOW_GUIDE_DIALOG, true)) {
            return
        }
        // Vertical offset comes from a dimension resource, while the horizontal offset is fixed at
        // -28dp, both relative to the start image.
        val params = resources.getDimension(R.dimen.fee_change_tips_translationY)
        ForensicsScreenRecordTipsDialog(this)
            .onPopClick {
                it.dismiss()
            }
            .setPopupGravity(Gravity.TOP or Gravity.LEFT)
            .setOffsetX(-dp2px(28))
            .setOffsetY(params.toInt())
            .setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            .showPopupWindow(binding.ivStart)
        SPUtils.getInstance(SP_FORENSICS_SCREEN_LOCAL).put(SP_KEY_SHOW_GUIDE_DIALOG, false)
    }

    private fun initScreenRecorder() {
        screenRecorder = HBRecorder(this, object : HBRecorderListener {
            override fun HBRecorderOnStart() {
                updateRecord(true)
            }

            // The encoder is persisted only after a successful recording, before the file is
            // handed on to the preview.
            override fun HBRecorderOnComplete() {
                updateRecord(false)
                screenEncodeHelper.persisCurrentEncode()
                jump2Preview()
            }

            // On failure the loading dialog is closed, the button reset and the error logged to
            // Umeng. The recorder is then switched to the next encoder, so the user's next attempt
            // tries a different one.
            override fun HBRecorderOnError(errorCode: Int, reason: String?) {
                waitRecordFinishLoading.hide()
                updateRecord(false)
                LogUtils.d("HBRecorderOnError", "$errorCode $reason")
                UMCrash.generateCustomLog(Throwable("recordError $errorCode $reason"), "record_err")
                screenEncodeHelper.tryNextEncode()
                screenRecorder.setVideoEncoder(screenEncodeHelper.getCurrentEncode())
                showToast("录制失败，请重试")
            }
        })
        screenRecorder.apply {
            // Records at 1280x720 with audio at 128 kbps and 44.1 kHz.
            setScreenDimensions(1280, 720)
            setAudioBitrate(128000)
            setAudioSamplingRate(44100)

            // 优先使用 getBestEncode 得到的编码格式，为空时使用当前编码格式
            val bestEncode = screenEncodeHelper.getBestEncode()
            // A blank best encoder means there is no preferred choice yet, so the helper's current
            // encoder is used.
            if (bestEncode.isBlank()) {
                setVideoEncoder(screenEncodeHelper.getCurrentEncode())
            } else {
                setVideoEncoder(bestEncode)
            }

            recordHDVideo(true)
            isAudioEnabled(true)
        }
    }

    /**
     * 取证环境检测弹框
     */
    private fun showCheckEnvDialog() {
        lifecycleScope.launch {
            // Waits 150 ms before starting the check.
            delay(150)
            // The IO fetch and the main-thread loading dialog start together. The result is
            // awaited first and only then is the dialog dismissed, so the loading dialog stays up
            // for the whole check.
            var checkEnvResult: Deferred<ScreenEnvCheckInfo> = async(Dispatchers.IO) {
                vm.getEvnInfo()
            }
            val loadingDialog: Deferred<CustomDialog> = async(Dispatchers.Main) {
                EnvCheckLoadingDialog.showLoadingDialog(
                    this,
                    this@ForensicsScreenLocalActivity
                )
            }
            val envCheckResult = checkEnvResult.await() // 获取IO线程的数据
            loadingDialog.await().dismiss() // 获取UI线程的数据
            // Accepting the result uploads it; the other callback leaves for the home page.
            EnvCheckResultDialog.showResultDialog(
                this@ForensicsScreenLocalActivity,
                envCheckResult,
                {
                    upload2Server(envCheckResult)
                },
                {
                    toHomePage()
                }
            )
        }
    }

    private fun upload2Server(evnCheckResult: ScreenEnvCheckInfo) {
        // The result is stored before the upload starts, so the preview receives it even if the
        // upload fails.
        evnResult = evnCheckResult
        val loadingDialog = LoadingDialogRef()
        // The loading dialog is shown on subscribe and hidden in doFinally, which runs after both
        // success and error; errors go to handleCommonError.
        vm.uploadInfo(evnCheckResult, mMediaInfo.forensicsId)
            .observeOnMain()
            .doOnError {
                handleCommonError(it)
            }
            .doFinally {
               ThreadUtils.runOnUiThread {
                   loadingDialog.hide()
               }
            }
            .doOnSubscribe {
                ThreadUtils.runOnUiThread {
                    loadingDialog.show(this)
                }
            }
            .subscribe()
            .disposeOnClear()
    }


    private fun initPusher() {
        // The recording limit comes from ConfigRepo for the Screen category; when it runs out,
        // recording is stopped and a notification is posted.
        localRecordHelper = LocalRecordHelper(
            ConfigRepo.getMaxRtmpSecond(CategoryType.Screen),
            lifecycle,
            supportFragmentManager
        )
        localRecordHelper.onTimeFinished {
            doStopRecord()
            sendUploadNotification()
        }
    }

    private fun requestPermission() {
        // Granting leads to initializePushView; the other two outcomes close the activity.
        PermissionUtil.requestPermission(
            this,
            permissions = listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE
            ),
            ::initializePushView,
            ::finish,
            ::finish
        )
    }

    private fun initializePushView() {
        // The environment check runs only once, on the next resume.
        DoOnResume(lifecycle)
            .doOnceOnResume {
                showCheckEnvDialog()
            }

        binding.startBtnContainer.throttleFirstClick {
            // A tap while recording shows the wait dialog and stops; the dialog stays until the
            // complete or error callback.
            if (screenRecorder.isBusyRecording) {
                waitRecordFinishLoading.show(this)
                doStopRecord()
            } else {
                //Start screen recording
                val mediaProjectionManager =
                    getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
                // The result arrives in onActivityResult under SCREEN_RECORD_REQUEST_CODE.
                startActivityForResult(permissionIntent, SCREEN_RECORD_REQUEST_CODE)
            }
        }
    }

    /**
     * Shows one of two confirmations: when idle, leaving discards the evidence; while recording,
     * the recording is stopped before going home.
     */
    private fun ifDrop() {
        // 直接退出
        if (!screenRecorder.isBusyRecording) {
            createCommonDialog(
                "确认退出", "退出后，该录屏取证将无法保留，是否确认退出？"
            ) {
                toHomePage()
            }.show()
            return
        }
        createCommonDialog(
            "确认退出", "退出后，录屏将自动结束并进行取证，是否确认退出？"
        ) {
            doStopRecord()
            toHomePage()
        }.show()
    }

    private fun updateRecord(isPushing: Boolean) {
        // The start image's selected state mirrors whether recording is active.
        binding.ivStart.isSelected = isPushing
    }

    /**
     * Shared stop path for the button, the time limit and the exit dialog: it restores the back
     * arrow, stops the recorder and reports PUSH_STOPPED to the helper.
     */
    private fun doStopRecord() {
        binding.appBar.showLeft(true)
        screenRecorder.stopScreenRecording()
        localRecordHelper.onStateChange(PusherStateCode.PUSH_STOPPED, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCREEN_RECORD_REQUEST_CODE) {
            // A cancelled capture prompt leaves everything unchanged.
            if (resultCode == RESULT_OK) {
                //Start screen recording
                val screenPathTmp = "${filesDir?.absolutePath}/screen/record"
                val ossKey = OssClient.getRandomPrefix(mMediaInfo.forensicsId)
                File(screenPathTmp).mkdirs()
                screenRecorder.setOutputPath(screenPathTmp)
                screenRecorder.setFileName(ossKey)

                screenRecorder.startScreenRecording(data, resultCode, this)
                localRecordHelper.onStateChange(PusherStateCode.PUSH_BEGIN, null)
                binding.appBar.showLeft(false)
                // The start time comes from ServerTimeHelper; jump2Preview later sets endTime as
                // startTime plus the media duration, e.g. 1000 + 30000 gives 31000 in the same
                // units.
                mMediaInfo = (mMediaInfo.copy(startTime = ServerTimeHelper.getCurrentTime()))
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back press is consumed: while recording it is dropped, otherwise it opens the exit
        // confirmation, so super never sees KEYCODE_BACK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //否则返回true拦截事件
            if (screenRecorder.isBusyRecording) {
                //正在录屏 不允许返回键
                return true
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDrop()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun jump2Preview() {
        // Uses the path the recorder wrote, built from the output path and file name set in
        // onActivityResult.
        val displayFile = File(screenRecorder.filePath)

        insertMP42MediaStore(displayFile)

        // The preview's result is ignored.
        val cb = object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
            }
        }

        val duration =
            MediaUtils.getMediaDuration(displayFile.absolutePath)
        mMediaInfo = (
            mMediaInfo.copy(
                endTime = mMediaInfo.startTime + duration
            )
        )
        waitRecordFinishLoading.hide()
        // The preview route is started inside doOnceOnResume, so it opens on the activity's next
        // resume rather than directly from the recorder callback.
        DoOnResume(lifecycle)
            .doOnceOnResume {
                ForensicsMediaPreviewActivity.route(
                    CategoryType.Screen,
                    displayFile,
                    mMediaInfo,
                    evnResult
                ).start(this, cb)
            }
    }

    companion object {

        const val SP_FORENSICS_SCREEN_LOCAL = "SP_FORENSICS_SCREEN_LOCAL"
        const val SP_KEY_SHOW_GUIDE_DIALOG = "SP_KEY_SHOW_GUIDE_DIALOG"
        const val PATH = "/forensics/screen_record_local"
        /**
         * Matches the capture-permission result in onActivityResult.
         */
        const val SCREEN_RECORD_REQUEST_CODE = 77
        /**
         * Serializes the info into ARG_FORENSICS_INFO, the extra that initWidget parses.
         */
        fun route(resp: ForensicsMediaInfo): IRouter {
            return Router.instance
                .build(PATH)
                .with(
                    "ARG_FORENSICS_INFO",
                    resp.stringify()
                )
        }
    }

    /**
     * Starts at 2000 and is incremented for every notification, so each one gets its own id
     * instead of replacing the last.
     */
    var notifyId = 2000
    private fun sendUploadNotification() {
        val pendingIntent = NotificationActivity.getNotificationPendingIntent()
        NotificationUtils.notify(notifyId++) {
            it.setContentTitle("取证提示")
                .setContentText("${mMediaInfo.name}录屏结束！")
                .setSmallIcon(R.mipmap.ic_launcher)
            // High priority is set only on API 24 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.setPriority(NotificationCompat.PRIORITY_HIGH)
            }
            it.setLargeIcon(
                BitmapFactory.decodeResource(
                    Utils.getApp().resources,
                    R.mipmap.ic_launcher
                )
            )
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        }
    }
}
