/*
 * Records audio evidence to a local MP3 file through the shared RecordManager singleton, then
 * opens a preview screen for the finished file. initWidget reads the forensics info from the
 * intent, asks for microphone permission, configures the recorder and sets up a LocalRecordHelper
 * that stops recording when its time limit runs out. The start button switches between
 * doStartRecord and doStopRecord according to the recorder's state. After a stop, onRecordFinish
 * measures the file, sets endTime and routes to the preview, and the UI is reset when the preview
 * returns. mMediaInfo is shared state: startTime is set on start and endTime on finish.
 */
package cn.dralatia.filoink.evis_module.v2.audio.forensics

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.DialogFactory
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.source.FMSource
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.baselib.http.ServerTimeHelper
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.MediaUtils
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsAudiov2Binding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.AbsForensicsActivity
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.helper.LocalRecordHelper
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaPreviewActivity
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ScreenEnvCheckInfo
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.OssClient
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import com.blankj.utilcode.util.BarUtils
import com.didi.drouter.router.RouterCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 录音取证
 */
class ForensicsAudioLocalActivity : AbsForensicsActivity() {

    private var mDoOnResume: DoOnResume? = null
    private lateinit var localRecordHelper: LocalRecordHelper

    /**
     * Shown only when the user stops recording with the button, and hidden in onRecordFinish. A
     * stop caused by the time limit does not show it.
     */
    private val waitRecordFinishLoading by lazy {
        LoadingDialogRef()
    }


    private lateinit var mBinding: ActivityForensicsAudiov2Binding

    override fun createContentView(): View {
        mBinding = ActivityForensicsAudiov2Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getEvidenceType(): CategoryType = CategoryType.Audio

    /**
     * Returns an empty URL because this screen records to a local file. It only reports pusher
     * state codes to LocalRecordHelper.
     */
    override fun getPusherUrl(): String = ""

    override fun initWidget() {
        // A missing extra is parsed as "{}", and a null parse result falls back to a default
        // ForensicsMediaInfo, so mMediaInfo is never null after this.
        mMediaInfo = Gson().fromJson<ForensicsMediaInfo>(
            intent.getStringExtra("ARG_FORENSICS_INFO") ?: "{}",
            object : TypeToken<ForensicsMediaInfo>() {}.type
        )?: ForensicsMediaInfo()
        // The start button gets its click handler only when permission is granted. Either denial
        // callback finishes the activity.
        requestPermission()
        initRecorder()
        initAppbar()

        mDoOnResume = DoOnResume(lifecycle)
        mBinding.tvDuration.bindLifeCycle(lifecycle)
        mBinding.tvDuration.text = "00:00:00"

        // The limit comes from the Audio config value. When it expires, recording stops through
        // the same doStopRecord path as the button, but without the loading dialog.
        localRecordHelper = LocalRecordHelper(
            ConfigRepo.getMaxRtmpSecond(CategoryType.Audio),
            lifecycle,
            supportFragmentManager
        )
        localRecordHelper.onTimeFinished {
            doStopRecord()
        }

        // Two taps within 500 ms leave hidden mode. For example, a tap at 1000 stores 1000, and a
        // tap at 1400 (400 < 500) hides the overlay. A tap at 1600 would instead just store 1600.
        // Resetting to 0 makes a third quick tap start a new pair.
        var blackClickTimestamp = 0L
        mBinding.ivBlackBg.ifShow { false }
        mBinding.ivBlackBg.setOnClickListener {
            val current = System.currentTimeMillis()
            if (blackClickTimestamp > 0 && (current - blackClickTimestamp) < 500) {
                blackClickTimestamp = 0
                mBinding.ivBlackBg.ifShow { false }
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                BarUtils.setStatusBarColor(this, Color.WHITE)
            } else
                blackClickTimestamp = current
        }
        mBinding.btnHidden.ifShow { false }
        mBinding.tvHiddenNote.ifShow { false }
        mBinding.btnHidden.setOnClickListener {

            // The alert is shown only the first time, because the flag is saved in SpfDelight.
            if (!SpfDelight.INSTANCE.isAudioHiddenAlert) {
                SpfDelight.INSTANCE.isAudioHiddenAlert = true
                DialogFactory(FMSource(supportFragmentManager)).createAutoDismissAlertDialog(
                    "温馨提示",
                    "使用「隐蔽录制」模式后，屏幕会处于全黑模式，双击屏幕，即可退出",
                    "我知道了"
                ) { it.dismiss() }.show()
            }
            // Turns the status bar and the full-screen overlay black. The double tap handled above
            // restores the white status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            BarUtils.setStatusBarColor(this, Color.BLACK)
            mBinding.ivBlackBg.ifShow { true }
        }
    }


    private fun initRecorder() {
        val recordManager = RecordManager.getInstance()
        var recordDir = "${getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath}/"
        var recordName = OssClient.getRandomPrefix(mMediaInfo.forensicsId)
        // When the profile flag is set, the file goes into a per-forensicsId folder under internal
        // storage and gets a fixed name built from forensicsId. Otherwise it goes to the app's
        // external Music folder with a random prefix.
        if (SpfDelight.INSTANCE.state.profileState.profile.isSoundNew) {
            //新版本需要添加新的前缀
            recordDir =
                "${filesDir?.absolutePath}/lyqz_${mMediaInfo.forensicsId}/"
            recordName = "录音文件_${mMediaInfo.forensicsId}"
        }

        // The same directory is used both as the record dir and as the config's tempFileDir.
        recordManager.changeRecordDir(recordDir)
        val recordConfig = recordManager.recordConfig
        recordConfig.tempFileDir = recordDir
        recordConfig.format = RecordConfig.RecordFormat.MP3
        recordConfig.recordFileName = recordName
        recordManager.changeRecordConfig(recordConfig)
        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {}
            override fun onError(error: String) {}
        })
        recordManager.setRecordResultListener { result: File -> onRecordFinish(result) }
        // Each reported level is multiplied by 4 before it reaches the wave view.
        recordManager.setRecordSoundSizeListener(SoundSizeListener(150L) { db ->
            mBinding.waveView.onVolumeReceive(db * 4)
        })
    }

    /**
     * Called with the finished file. The duration is read on IO and added to startTime, so a
     * startTime of 1000 and a duration of 30 give an endTime of 1030.
     */
    private fun onRecordFinish(file: File) {
        lifecycleScope.launch(Dispatchers.Main) {
            val duration = withContext(Dispatchers.IO) {
                MediaUtils.getMediaDuration(file.absolutePath)
            }
            val endTime = mMediaInfo.startTime + duration
            mMediaInfo = mMediaInfo.copy(
                endTime = endTime
            )
            waitRecordFinishLoading.hide()
            // The preview is opened inside doOnceOnResume of a new DoOnResume bound to this
            // lifecycle, not started directly.
            DoOnResume(lifecycle).doOnceOnResume {
                ForensicsMediaPreviewActivity.route(
                    CategoryType.Audio,
                    file,
                    mMediaInfo,
                    ScreenEnvCheckInfo()
                ).start(this@ForensicsAudioLocalActivity,
                    object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            // Any result code resets the screen so another recording can start.
                            // The next start overwrites startTime.
                            resetUI()
                        }
                    }
                )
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

    /**
     * Restores the idle texts and the wave view, and hides the hidden-mode controls. The start
     * button's selected state has already been cleared in doStopRecord.
     */
    fun resetUI() {
        mBinding.tvDuration.text = "00:00:00"
        mBinding.tvRecordNote.text = "开始录音"
        mBinding.waveView.reset()
        mBinding.ivBlackBg.ifShow { false }
        mBinding.btnHidden.ifShow { false }
        mBinding.tvHiddenNote.ifShow { false }
    }

    private fun requestPermission() {
        val permissionList = listOf(android.Manifest.permission.RECORD_AUDIO)
        PermissionUtil.requestPermission(
            this,
            permissionList,
            this::initializeRecordView,
            this::finish,
            this::finish
        )
    }

    private fun initializeRecordView() {
        // Acts on the recorder's current state: RECORDING stops and waits for the file, IDLE
        // starts, and any other state is ignored.
        mBinding.btnStart.throttleFirstClick() {
            val recordState: RecordHelper.RecordState? = RecordManager.getInstance().getState()
            when (recordState) {
                RecordHelper.RecordState.RECORDING -> {
                    doStopRecord()
                    waitRecordFinishLoading.show(this@ForensicsAudioLocalActivity)
                }
                RecordHelper.RecordState.IDLE -> doStartRecord()
                else -> {}
            }
        }
    }

    /**
     * startTime is taken from server time right after the recorder starts. The back arrow is
     * hidden during recording and the hidden-mode button is shown.
     */
    private fun doStartRecord() {
        updatePushBtn(true)
        RecordManager.getInstance().start()
        val startTime = ServerTimeHelper.getCurrentTime()
        mMediaInfo = mMediaInfo.copy(
            startTime = startTime
        )
        mBinding.tvDuration.startTimer()
        mBinding.waveView.setPlayState(true)

        localRecordHelper.onStateChange(
            PusherStateCode.PUSH_BEGIN,
            null
        )
        mBinding.appBar.showLeft(false)
        mBinding.tvRecordNote.text = "结束录音"
        mBinding.btnHidden.ifShow { true }
        mBinding.tvHiddenNote.ifShow { true }
    }

    /**
     * Reports PUSH_STOPPED to the helper, then stops the recorder. The result listener set in
     * initRecorder then receives the file.
     */
    private fun doStopRecord() {
        updatePushBtn(false)
        localRecordHelper.onStateChange(PusherStateCode.PUSH_STOPPED, null)
        RecordManager.getInstance().stop()
        mBinding.tvDuration.stopTimer()
        mBinding.tvRecordNote.text = "开始录音"
        mBinding.appBar.showLeft(true)
    }

    /**
     * On confirm, the listeners are cleared before stop, so no result reaches onRecordFinish for
     * the discarded recording. The user is then sent home.
     */
    private fun ifDrop() {
        createCommonDialog(
            "确认退出",
            "退出后，您的录音将无法保留，是否确认退出？",
        ) {
            releaseRecorder()
            RecordManager.getInstance().stop()
            toHomePage()
        }.show()
    }

    private fun updatePushBtn(isPushing: Boolean) {
        mBinding.btnStart.setSelected(isPushing)
    }

    /**
     * The back key opens the same exit dialog and is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ifDrop()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }

        }
    }

    /**
     * Clears this activity's listeners from the RecordManager singleton so it no longer calls back
     * into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseRecorder()
    }

    private fun releaseRecorder() {
        RecordManager.getInstance().setRecordStateListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
        RecordManager.getInstance().setRecordSoundSizeListener(null)
    }

    companion object {
        const val PATH = "/forensics_audio_local"
        /**
         * Serializes the info into ARG_FORENSICS_INFO, the extra that initWidget parses.
         */
        fun route(resp: ForensicsMediaInfo): IRouter =
            Router.getInstance().build(PATH)
                .with("ARG_FORENSICS_INFO", resp.stringify())
    }
}
