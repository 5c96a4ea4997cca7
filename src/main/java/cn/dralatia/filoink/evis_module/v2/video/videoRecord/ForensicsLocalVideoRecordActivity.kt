/*
 * Runs a local video-capture screen for video evidence. It reads ForensicsMediaInfo from the
 * launching intent and asks for camera and microphone permission. The camera preview is configured
 * only after both permissions are granted. Recording is toggled by the start button, using the
 * camera's own isTakingVideo state, and is also stopped when LocalRecordHelper reports its time
 * limit has run out. When the camera delivers the file, mMediaInfo gets an end time, the file goes
 * to the preview screen, and the UI returns to idle once that screen answers. A hidden mode covers
 * the screen with a black view that a quick double tap removes.
 */
package cn.dralatia.filoink.evis_module.v2.video.videoRecord

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.CamcorderProfile
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.quuikit.dialog.DialogFactory
import cn.dralatia.android.quuikit.dialog.createAlertDialog
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.source.FMSource
import cn.dralatia.android.quuikit.dialog.source.Source
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.baselib.http.ServerTimeHelper
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.MediaUtils
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsVideoRecordLocalBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.AbsForensicsActivity
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.helper.LocalRecordHelper
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaPreviewActivity
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ScreenEnvCheckInfo
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.OssClient
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.VideoCodec
import com.umeng.umcrash.UMCrash
import java.io.File

/**
 * 录像本地录制页面 (本地录制)
 */
class ForensicsLocalVideoRecordActivity : AbsForensicsActivity() {
    /**
     * Shown when stopping begins and hidden by onVideoTaken or onCameraError, so the user waits
     * while the file is finalized.
     */
    private val waitRecordFinishLoading by lazy {
        LoadingDialogRef()
    }

    /**
     * Assigned in createContentView; every method that touches views depends on that having run
     * first.
     */
    private lateinit var mBinding: ActivityForensicsVideoRecordLocalBinding

    override fun createContentView(): View {
        mBinding = ActivityForensicsVideoRecordLocalBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getEvidenceType(): CategoryType = CategoryType.Video
    override fun initWidget() {
        // A missing extra falls back to "{}", and a null Gson result falls back to a default
        // ForensicsMediaInfo, so mMediaInfo always holds an object after this.
        mMediaInfo =
            Gson().fromJson<ForensicsMediaInfo>(
                intent.getStringExtra("ARG_FORENSICS_INFO") ?: "{}",
                object : TypeToken<ForensicsMediaInfo>() {}.type
            ) ?: ForensicsMediaInfo()
        // Camera setup is not done here; it runs only from the permission-granted callback.
        requestPermission()
        showTipsDialog()
        initWid()
        // The helper receives the configured maximum time for video; when it fires, recording
        // stops exactly as if the stop button were pressed.
        val maxRtmpSecond = ConfigRepo.getMaxRtmpSecond(CategoryType.Video)
        localRecordHelper = LocalRecordHelper(maxRtmpSecond, lifecycle, supportFragmentManager)
        localRecordHelper.onTimeFinished {
            doStopRecord()
        }
    }

    override fun getPusherUrl(): String = ""

    private lateinit var localRecordHelper: LocalRecordHelper

    // 温馨提示对话框
    private fun showTipsDialog() {
        // Delayed by 800 ms on the current thread's looper, so the alert appears after the screen
        // has settled.
        Handler().postDelayed({
            supportFragmentManager.createAlertDialog(
                "温馨提示",
                "请注意，通过录像取证进行录像时，为了提高证据的真实性与有效性，请先拍摄周围环境！",
                "我知道了"
            ).show()
        }, 800)
    }


    private fun initCameraConfig() {
        mBinding.cameraPreview.mode = Mode.VIDEO
        val lowProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
        val highProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
        val bitRate = (lowProfile.videoBitRate + highProfile.videoBitRate) / 2
        // The bit rate is fixed at 5,000,000 bps, and the profile-derived values above are only
        // logged.
        mBinding.cameraPreview.videoBitRate = 5_000_000
        // 设置设备的帧率  20 fps
        val frameRate = 20
        mBinding.cameraPreview.setPreviewFrameRate(frameRate.toFloat())
        mBinding.cameraPreview.videoCodec = VideoCodec.H_264
        mBinding.cameraPreview.playSounds = false
        LogUtils.d("videoBitRate", lowProfile.videoBitRate, lowProfile.audioBitRate)
        mBinding.cameraPreview.open()
        mBinding.cameraPreview.addCameraListener(object : CameraListener() {
            // On any camera error, the UI returns to idle and the stop-wait dialog is hidden, so
            // the user is not left waiting. The exception is also sent as a custom crash log.
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                LogUtils.d("onCameraError", exception)
                resetSate()
                showToast("录制失败请重试")
                waitRecordFinishLoading.hide()
                UMCrash.generateCustomLog(exception, "onCameraError")
            }

            override fun onVideoRecordingEnd() {
                super.onVideoRecordingEnd()
                LogUtils.d("onVideoRecordingEnd")
            }

            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                LogUtils.d("onVideoTaken")
                // The camera is closed before moving to the preview, and onResume reopens it when
                // the user comes back.
                mBinding.cameraPreview.close()
                mBinding.tvDuration.stopTimer()
                waitRecordFinishLoading.hide()
                toPreview(result.file)
                // 插入媒体库
                insertMP42MediaStore(result.file)
            }

            override fun onVideoRecordingStart() {
                super.onVideoRecordingStart()
                // Overwrites the start time set on the button press with the server time at which
                // the camera reports recording has actually begun; toPreview derives the end time
                // from this value.
                mMediaInfo = mMediaInfo.copy(startTime = ServerTimeHelper.getCurrentTime())
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                LogUtils.d("onCameraClosed")
            }
        })
    }

    private fun toPreview(file: File) {
        // endTime = startTime + the file's duration, for example 1000 + 30 = 1030 when both use
        // the same unit.
        mMediaInfo = mMediaInfo.copy(
            endTime =
                mMediaInfo.startTime + MediaUtils.getMediaDuration(file.absolutePath)
        )
        val callback = object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                resetSate()
            }
        }
        // Navigation waits for the next resume and runs once; when the preview returns a result,
        // the UI is reset for a new recording.
        DoOnResume(lifecycle).doOnceOnResume {
            ForensicsMediaPreviewActivity.route(
                CategoryType.Video, file, mMediaInfo, ScreenEnvCheckInfo(),
            ).start(this, callback)
        }
    }

    private fun doStopRecord() {
        // The helper is notified and the dialog is shown before stopVideo, because the finished
        // file arrives later through onVideoTaken.
        waitRecordFinishLoading.show(this)
        localRecordHelper.onStateChange(3, null)
        mBinding.cameraPreview.stopVideo()
        updateStartBtn(false)
        mBinding.tvDuration.stopTimer()
    }

    private fun doStartRecord() {
        localRecordHelper.onStateChange(2, null)
        // By default the file gets a random-prefix name under files/video/. When the profile flag
        // isVideoNew is set, it is named after forensicsId in a folder specific to that id.
        var saveFileName = "${OssClient.getRandomPrefix(mMediaInfo.forensicsId)}.mp4"
        var saveFilePath = filesDir?.absolutePath + "/video/"
        if (SpfDelight.INSTANCE.state.profileState.profile.isVideoNew) {
            saveFileName = "录像文件_${mMediaInfo.forensicsId}.mp4"
            saveFilePath = filesDir?.absolutePath + "/lxqz_${mMediaInfo.forensicsId}/"
        }
        FileUtils.createOrExistsDir(saveFilePath)
        val saveFile = File(saveFilePath, saveFileName)
        // Any existing file at the same path is deleted, so the new recording always starts from
        // an empty target.
        if (saveFile.exists()) {
            saveFile.delete()
        }
        saveFile.parentFile?.mkdirs()
        // 开始录制
        mBinding.cameraPreview.takeVideo(saveFile)
        mBinding.tvDuration.startTimer()
        onPushStartBtnClicked()
        // The hidden-mode button is visible only while recording; resetSate hides it again.
        mBinding.ivCameraHidden.ifShow { true }
    }

    override fun onResume() {
        super.onResume()
        // The camera is reopened here after onVideoTaken or onPause has closed it.
        if (!mBinding.cameraPreview.isOpened) {
            mBinding.cameraPreview.open()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing closes the camera only when it is not recording, so a recording in progress is
        // not closed by a pause.
        if (!mBinding.cameraPreview.isTakingVideo) {
            mBinding.cameraPreview.close()
        }
    }

    /**
     * Returns the screen to idle: the timer is reset to 00:00:00, the controls are shown, and the
     * hidden-mode views are hidden.
     */
    private fun resetSate() {
        mBinding.tvDuration.stopTimer()
        mBinding.tvDuration.text = "00:00:00"
        updateStartBtn(false)
        mBinding.bottomBg.ifShow { true }
        mBinding.tvCancel.ifShow { true }
        mBinding.ivCameraControl.ifShow { true }
        mBinding.ivCameraHidden.ifShow { false }
        mBinding.ivBlackBg.ifShow { false }
    }

    /**
     * Left empty so the back key does nothing. Leaving goes only through the confirmation dialog
     * on tvCancel.
     */
    override fun onBackPressed() {
        //不让点返回键取证
    }

    private fun requestPermission() {
        val permissionList = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )
        PermissionUtil.requestPermission(this, permissionList, {
            initCameraConfig()
        }, {
            finish()
        }, {
            finish()
        })
    }

    private fun initWid() {
        mBinding.ivFlashlight.throttleFirstClick { updateFlashlight() }


        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.parseColor("#FF3B30"))
        mBinding.ivBadge.background = drawable
        mBinding.tvCancel.setOnClickListener {
            ifDrop(it.context)
        }
        mBinding.ivStart.throttleFirstClick {
            // The choice depends on the camera's live recording state rather than the button's
            // selected state.
            if (mBinding.cameraPreview.isTakingVideo) {
                doStopRecord()
            } else {
                doStartRecord()
            }
        }
        // Facing switches are throttled to one per 600 ms.
        mBinding.ivCameraControl.throttleFirstClick(600L) {
            mBinding.cameraPreview.toggleFacing()
        }
        mBinding.tvDuration.text = "00:00:00"
        mBinding.ivCameraHidden.ifShow { false }
        mBinding.ivCameraHidden.throttleFirstClick {
            // The explanation appears only once per install, because the flag is saved before the
            // dialog is shown.
            if (SpfDelight.INSTANCE.isVideoHiddenAlert.not()) {
                //显示提示
                SpfDelight.INSTANCE.isVideoHiddenAlert = true
                val source: Source = FMSource(supportFragmentManager)
                DialogFactory(source).createAutoDismissAlertDialog(
                    "温馨提示",
                    "使用「隐蔽录制」模式后，屏幕会处于全黑模式，双击屏幕，即可退出",
                    "我知道了"
                ) {
                    it.dismiss()
                }.show()
            }
            mBinding.ivBlackBg.ifShow { true }
        }
        mBinding.ivBlackBg.ifShow { false }
        // 双击黑屏退出隐蔽录制
        var lastTime = 0L
        mBinding.ivBlackBg.setOnClickListener {
            val currTime = System.currentTimeMillis()
            if (lastTime <= 0 || currTime - lastTime >= 500) {
                lastTime = currTime
            } else {
                lastTime = 0L
                mBinding.ivBlackBg.ifShow { false }
            }
        }
        handleStatusBar()
    }

    override fun handleStatusBar() {
        // The status bar is made translucent and colored black to match the camera screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        BarUtils.setStatusBarColor(this, Color.BLACK)
    }

    /**
     * Called right after takeVideo. It hides the bottom bar, the cancel text and the facing
     * switch, so the camera cannot be flipped or left mid-recording from these controls.
     */
    private fun onPushStartBtnClicked() {
        val startTime = ServerTimeHelper.getCurrentTime()
        mMediaInfo = mMediaInfo.copy(startTime = startTime)
        updateStartBtn(true)
        mBinding.bottomBg.ifShow { false }
        mBinding.tvCancel.ifShow { false }
        mBinding.ivCameraControl.ifShow { false }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.cameraPreview.destroy()
    }

    private fun updateStartBtn(isPushing: Boolean) {
        mBinding.ivStart.isSelected = isPushing
    }

    private fun updateFlashlight() {
        val flashModel = mBinding.cameraPreview.flash
        // Any flash mode other than TORCH counts as off, so a press turns the torch on. The
        // button's selected state is set to the new torch state.
        val isOpen = flashModel == Flash.TORCH
        mBinding.ivFlashlight.isSelected = !isOpen
        val flash = if (isOpen) {
            Flash.OFF
        } else {
            Flash.TORCH
        }
        mBinding.cameraPreview.flash = flash
    }

    private fun updateBadge(show: Boolean) {
        mBinding.ivBadge.ifShow { show }
    }

    /**
     * The dialog appears only when the context is a FragmentActivity; confirming goes to the home
     * page without keeping the recording.
     */
    private fun ifDrop(context: Context) = (context as? FragmentActivity)?.createCommonDialog(
        "确认退出",
        "退出后，该录像取证将无法保留，是否确认退出？"
    ) {
        toHomePage()
    }?.show()

    companion object {
        const val PATH = "/forensics/videoRecordLocal"
        // Serializes the info into the ARG_FORENSICS_INFO extra, which initWidget parses back with
        // Gson.
        fun route(resp: ForensicsMediaInfo, ctx: Context) {
            DRouter.build(PATH)
                .putExtra("ARG_FORENSICS_INFO", resp.stringify())
                .start(ctx)
        }
    }
}
