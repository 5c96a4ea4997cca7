/*
 * Shows a just-recorded video, screen recording or audio file with its forensics name, time and
 * location, and lets the user submit it or discard it and record again. Arguments arrive as intent
 * extras built by route; the media info and environment check come in as JSON and are parsed in
 * initWidget. On submit, a category whose profile flag is set goes through newUpload: the evidence
 * folder and a generated log text are zipped and hashed with SHA-256, and pushInchain sends the
 * hash before ForensicsUploadActivity opens. Other cases open ForensicsUploadActivity directly.
 * isWaitUp, set when newUpload starts, changes what back does.
 */
package cn.dralatia.filoink.evis_module.v2.preview

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.lifecycleScope

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.format
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO
import cn.dralatia.filoink.baselib.dto.forensics.UploadForensicsInchainMediaDTO
import cn.dralatia.filoink.baselib.http.ServerTimeHelper
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.UtilApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.FileHashUtils
import cn.dralatia.filoink.baselib.utils.FileUtil
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityForensicsMediaPreviewBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ScreenEnvCheckInfo
import cn.dralatia.filoink.evis_module.v2.upload.ForensicsUploadActivity
import cn.dralatia.filoink.media_module.audio.AudioPreviewDialog
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import cn.dralatia.filoink.widget.dialog.buildCommonDialog

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.api.Extend
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.didi.drouter.router.Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialog.v3.CustomDialog
import com.umeng.umcrash.UMCrash

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ForensicsMediaPreviewActivity : BaseActivity() {

    companion object {

        const val PATH = "/forensics/media/preview"

        const val ARG_FILE_PATH = "ARG_FILE_PATH"
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_MEDIA_INFO = "ARG_MEDIA_INFO"
        const val ARG_EVN_RESULT = "ARG_EVN_RESULT"

        /**
         * Builds the navigation request for PATH. Both objects are serialized with stringify and
         * read back as JSON in initWidget. The file is passed only as an absolute path, so it must
         * still exist there when the screen opens and when it is archived.
         */
        fun route(type: CategoryType, file: File, mediaInfo: ForensicsMediaInfo, evnResult: ScreenEnvCheckInfo): Request {
            return DRouter.build(PATH).putExtra(ARG_FILE_PATH, file.absolutePath)
                .putExtra(ARG_TYPE, type.type).putExtra(ARG_MEDIA_INFO, mediaInfo.stringify())
                .putExtra(ARG_EVN_RESULT, evnResult.stringify())
                // started by DRouter as an activity (not through the path's handler), so the result reaches the callers' callbacks
                .putExtra(Extend.START_ACTIVITY_VIA_INTENT, Intent(Utils.getApp(), ForensicsMediaPreviewActivity::class.java))
        }
    }

    private lateinit var mBinding: ActivityForensicsMediaPreviewBinding
    private val utilAPi: UtilApi = QuClient.INSTANCE.provideApi(UtilApi::class.java)
    private val evidenceRepo = BaseEvidenceRepo()

    /**
     * Replaced by the parsed ARG_MEDIA_INFO in initWidget and copied with isNew = true after a
     * successful pushInchain. Its forensicsId names every folder and archive built here.
     */
    private var mMediaInfo = ForensicsMediaInfo()

    /**
     * Parsed from ARG_EVN_RESULT and read only by the screen-recording version of the log text.
     */
    private var mEvnInfo = ScreenEnvCheckInfo()

    override fun createContentView(): View {
        mBinding = ActivityForensicsMediaPreviewBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initWidget() {
        // Reads ARG_TYPE, falling back to -1 when the extra is absent.
        val type = CategoryType.mapper(intent.getIntExtra(ARG_TYPE, -1))
        // Gson yields null for an empty string, so a missing extra keeps the default
        // ForensicsMediaInfo instead of replacing it with null.
        mMediaInfo = Gson().fromJson<ForensicsMediaInfo>(
            intent.getStringExtra(ARG_MEDIA_INFO) ?: "",
            object : TypeToken<ForensicsMediaInfo>() {}.type
        ) ?: mMediaInfo

        mEvnInfo = Gson().fromJson<ScreenEnvCheckInfo>(
            intent.getStringExtra(ARG_EVN_RESULT) ?: "",
            object : TypeToken<ScreenEnvCheckInfo>() {}.type
        ) ?: mEvnInfo
        mBinding.appBar.setLeftTitle("重录")
        mBinding.appBar.setTitle(type.title)
        mBinding.appBar.onBackClick {
            handleBackClick()
        }

        // An absent path becomes File(""), which does not exist, so the thumbnail click below
        // returns without doing anything.
        val file = File(intent.getStringExtra(ARG_FILE_PATH) ?: "")

        mBinding.mediaThumb.throttleFirstClick {
            if (!file.exists()) return@throttleFirstClick

            // Audio opens a preview dialog; every other category goes to the video player.
            if (type.type == CategoryType.Audio.type) {
                AudioPreviewDialog.showAudioPreview(this, "录音取证", file.absolutePath)
            } else {
                VideoPlayerActivity.route(this, file.absolutePath, true)
            }
        }

        renderThumb(type, file)
        initMediaInfo()
        mBinding.submitBtn.throttleFirstClick {

            // Equal start and end times are rejected before the storage check or any upload
            // starts.
            if (mMediaInfo.startTime == mMediaInfo.endTime) {
                showToast("数据异常，请重新录制后重试")
                return@throttleFirstClick
            }

            // The three profile flags choose, per category, between newUpload and the direct
            // upload screen.
            val videoNew = SpfDelight.INSTANCE.state.profileState.profile.isVideoNew
            val screenNew = SpfDelight.INSTANCE.state.profileState.profile.isScreenNew
            val soundNew = SpfDelight.INSTANCE.state.profileState.profile.isSoundNew
            if (type.type == CategoryType.Video.type && videoNew
                || type.type == CategoryType.Screen.type && screenNew
            ) {
                //需要知道系统空间
                if (FileUtil.getAvailableBlocksSize() < ((file.length() / 1024 / 1024) * 1.5)) {
                    showToast("手机存储不足，请清除部分存储后再试")
                    return@throttleFirstClick
                }
            }
            // This repeats the flag test above and adds audio. For example, Video with isVideoNew
            // false goes straight to ForensicsUploadActivity with no zip or hash.
            if (type.type == CategoryType.Video.type && videoNew
                || type.type == CategoryType.Screen.type && screenNew
                || type.type == CategoryType.Audio.type && soundNew
            ) {
                newUpload(type)
            } else {
                ForensicsUploadActivity.route(type, file.absolutePath, mMediaInfo, this)
            }
        }
    }

    /**
     * Set at the start of newUpload and not reset anywhere here. Once it is set, back asks to
     * leave to the main screen instead of discarding the recording.
     */
    private var isWaitUp = false
    /**
     * Chooses the archive path by category, then either reuses an existing archive or builds one
     * while a full-screen dialog that cannot be cancelled is shown. It ends by passing the SHA-256
     * to pushInchain. For forensicsId 42 and Screen the archive is filesDir/lpqz_42.zip; Video and
     * any unmatched category keep the lxqz_ name.
     */
    private fun newUpload(type: CategoryType) {
        isWaitUp = true
        mBinding.appBar.setLeftTitle("退出")
        var zipPath =
            "${filesDir?.absolutePath}/lxqz_${mMediaInfo.forensicsId}.zip"
        if (type.type == CategoryType.Screen.type) {
            zipPath = "${filesDir?.absolutePath}/lpqz_${mMediaInfo.forensicsId}.zip"
        }
        if (type.type == CategoryType.Audio.type) {
            zipPath = "${filesDir?.absolutePath}/lyqz_${mMediaInfo.forensicsId}.zip"
        }

        // An existing archive is hashed and pushed again instead of being rebuilt
        if (File(zipPath).exists()) {
            // A null hash shows a toast and writes a custom crash log; pushInchain is not called.
            val sha = FileHashUtils.getFileSHA256ViaRandomAccessFile(File(zipPath))
            if (sha != null) {
                pushInchain(sha, type, File(zipPath))
            } else {
                showToast("文件压缩失败，请稍后再试")
                UMCrash.generateCustomLog("哈希值为空", "哈希失败")
            }
        } else {

            lifecycleScope.launch {

                val loading = ArchiveLoadingDialog(this@ForensicsMediaPreviewActivity)
                // The timer callback is empty, so only the dialog's own timer display runs.
                loading.startTimer { _, _ ->

                }
                val dialog = CustomDialog.build(this@ForensicsMediaPreviewActivity, loading)
                dialog.setFullScreen(true)
                dialog.setCancelable(false)

                dialog.setCustomLayoutParams(
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // Zipping and hashing run on the IO dispatcher while the dialog is shown on Main.
                // await suspends until the hash string is ready, and the string is empty on
                // failure.
                val body = async(Dispatchers.IO) {
                    archiveFiles(type, zipPath)
                }

                async(Dispatchers.Main) {
                    dialog.show()
                }


                val sha = body.await()
                // The dialog is switched to its full state and dismissed 100 ms later; the hash is
                // checked only after that delay.
                loading.showFull()

                Handler().postDelayed({
                    dialog.doDismiss()
                    // archiveFiles returns "" when hashing fails, so an empty string is the
                    // failure signal here, matching the null check in the reuse branch.
                    if (sha.isNotEmpty()) {
                        pushInchain(sha, type, File(zipPath))
                    } else {
                        showToast("文件压缩失败，请稍后再试")
                        UMCrash.generateCustomLog("哈希值为空", "哈希失败")
                    }
                }, 100)

            }
        }
    }

    /**
     * Fills the category folder, writes a fresh log text into it, zips the folder to zipPath with
     * FileUtil.zipFolderByStored and returns the archive's SHA-256, or "" when hashing fails. It
     * runs on the IO dispatcher from newUpload and reads ARG_FILE_PATH from the intent.
     */
    fun archiveFiles(type: CategoryType, zipPath: String): String {
        val forensicsId = mMediaInfo.forensicsId
        val text = "取证日志_$forensicsId.txt"

        var zipFilePath = "${filesDir?.absolutePath}/lxqz_$forensicsId/"
        // Only the Screen branch copies the recorded file into its folder, as 录屏文件_<id>.mp4. The
        // video and audio folders get the log added to whatever they already contain.
        if (type.type == CategoryType.Screen.type) {
            zipFilePath = "${filesDir?.absolutePath}/lpqz_$forensicsId/"

            val folderPath =
                "${filesDir?.absolutePath}/lpqz_${mMediaInfo.forensicsId}/"
            val filePath = "录屏文件_${mMediaInfo.forensicsId}.mp4"
            File(folderPath).mkdirs()
            FileUtils.copy(
                File(intent.getStringExtra(ARG_FILE_PATH) ?: "").absolutePath,
                "$folderPath$filePath"
            )

        }
        if (type.type == CategoryType.Audio.type) {
            zipFilePath = "${filesDir?.absolutePath}/lyqz_$forensicsId/"
        }
        FileUtils.createOrExistsDir(zipFilePath)


        val file = File(zipFilePath, text)
        // An earlier log is deleted and written again, so each archive carries a log with the
        // current print time.
        if (file.exists()) {
            file.delete()
        }
        file.parentFile?.mkdirs()

        file.createNewFile()
        file.writeText(getLogInfo(type))
        LogUtils.d("开始压缩")
        FileUtil.zipFolderByStored(
            zipFilePath,
            zipPath
        )
        LogUtils.d("压缩完成，开始哈希")
        val zipFile = File(zipPath)
        val sha256StoredInFile =
            FileHashUtils.getFileSHA256ViaRandomAccessFile(zipFile)
        println("文件sha256哈希： $sha256StoredInFile")
        // A null hash becomes "", which newUpload treats as failure.
        return sha256StoredInFile ?: ""
    }

    /**
     * Builds the plain-text log placed in the archive. Video and audio share one six-step text.
     * Screen replaces the whole text with a seven-step version whose first step is the environment
     * block from mEvnInfo. All times use the yyyy-MM-dd HH:mm:ss pattern.
     */
    private fun getLogInfo(type: CategoryType): String {
        val printTime = ServerTimeHelper.getCurrentTime().format("yyyy-MM-dd HH:mm:ss")
        var zipName = "lxqz_${mMediaInfo.forensicsId}.zip"
        var extraName = ".mp4"
        // Audio switches the media extension to .mp3 and the archive name to lyqz_; every other
        // category keeps .mp4 and lxqz_.
        if (CategoryType.Audio == type) {
            extraName = ".mp3"
            zipName = "lyqz_${mMediaInfo.forensicsId}.zip"
        }
        val startTime = mMediaInfo.startTime.format("yyyy-MM-dd HH:mm:ss")
        val endTime = mMediaInfo.endTime.format("yyyy-MM-dd HH:mm:ss")

        val mediaName = "${type.title}_${mMediaInfo.forensicsId}$extraName"

        var log = "日志文件\n一、取证信息\n取证名称：${mMediaInfo.name}" +
                "\n取证号：${mMediaInfo.forensicsId}" +
                "\n取证类型：${type.title}" +
                "\n取证开始时间：$startTime" +
                "\n取证结束时间：$endTime" +
                "\n\n二、取证过程记录\n1. 位置检测：\n" +
                "${mMediaInfo.gps}\n${mMediaInfo.latAndLngDesc}" +
                "\n2. 开始取证：$startTime" +
                "\n3. 开始进行${type.title}，具体取证内容详见证据文件" +
                "\n4. 结束取证：$endTime" +
                "\n5. 生成证据文件，文件名称：$mediaName" +
                "\n6. 打包生成证据包文件，证据包名称："

        log += "$zipName，打包时间：$printTime"

        // For Screen the text is rebuilt from scratch, so the log built above is dropped. The
        // archive name is the lpqz_ one, matching the path chosen in newUpload.
        if (CategoryType.Screen == type) {
            val zipName = "lpqz_${mMediaInfo.forensicsId}.zip"
            val evnInfo = "　　网络环境：${mEvnInfo.netWork}" +
                    "\n　　IP地址：${mEvnInfo.ipAddress}" +
                    "\n　　VPN：未开启\n　　代理：未开启" +
                    "\n　　手机型号：${mEvnInfo.phoneModel}" +
                    "\n　　系统版本：${mEvnInfo.sysVersion}\n"
            log = "日志文件\n一、取证信息\n取证名称：${mMediaInfo.name}" +
                    "\n取证号：${mMediaInfo.forensicsId}" +
                    "\n取证类型：${type.title}" +
                    "\n取证开始时间：$startTime" +
                    "\n取证结束时间：$endTime" +
                    "\n\n二、取证过程记录\n1. 手机环境检测：\n$evnInfo" +
                    "\n2. 位置检测：\n${mMediaInfo.gps}\n${mMediaInfo.latAndLngDesc}" +
                    "\n3. 开始取证：$startTime" +
                    "\n4. 开始进行${type.title}，具体取证内容详见证据文件" +
                    "\n5. 结束取证：$endTime" +
                    "\n6. 生成证据文件，文件名称：$mediaName" +
                    "\n7. 打包生成证据包文件，证据包名称：$zipName，打包时间：$printTime"
        }
        return log
    }

    /**
     * Sends the archive hash with the formatted start and end times and forensicsId. A query-style
     * string of the same four values is set as the request signature through SpfDelight. For id 42
     * the string reads endTime=<end>&evidencePkgHash=<hash>&forensicsId=42&startTime=<start>, with
     * keys in alphabetical order. It must carry the same values as the DTO.
     */
    private fun pushInchain(hash: String, type: CategoryType, file: File) {

        val endTime = mMediaInfo.endTime.format("yyyy-MM-dd HH:mm:ss")
        val evidencePkgHash = hash

        val forensicsId = mMediaInfo.forensicsId

        val startTime = mMediaInfo.startTime.format("yyyy-MM-dd HH:mm:ss")
        val signStr =
            "endTime=$endTime&evidencePkgHash=$evidencePkgHash&forensicsId=$forensicsId&startTime=$startTime"

        // Set before the upload call is built, so the signature is already stored when the request
        // runs.
        SpfDelight.INSTANCE.setSignInHeader(signStr)

        val dto = UploadForensicsInchainMediaDTO(
            endTime,
            evidencePkgHash,
            forensicsId,
            startTime,
            MobileEnvVO.build()
        )
        // Shown on subscribe and hidden in both doOnError and doFinally. Each dialog call is
        // wrapped in runOnUiThread so it happens on the main thread.
        val loading = LoadingDialogRef()
        evidenceRepo.uploadForensicsInchain(dto)
            .observeOnMain()
            .doOnError {
                ThreadUtils.runOnUiThread {
                    loading.hide()
                    handleCommonError(it)
                }
            }.doFinally {
                ThreadUtils.runOnUiThread {
                    loading.hide()
                }

            }
            .doOnSubscribe {

                ThreadUtils.runOnUiThread {
                    loading.show(this)
                }
            }
            .subscribe {
                // On success the media info is marked isNew and passed to the upload screen. For
                // Screen the original recording is then deleted; its copy remains in the lpqz_
                // folder made by archiveFiles.
                mMediaInfo = mMediaInfo.copy(isNew = true)
                ForensicsUploadActivity.route(type, file.absolutePath, mMediaInfo, this)
                if (type.type == CategoryType.Screen.type) {
                    val file = File(intent.getStringExtra(ARG_FILE_PATH) ?: "")
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }.disposeOnClear()
    }

    /**
     * Audio files get the audio renderer; every other category renders as video, with
     * lifecycleScope passed to renderVideo.
     */
    private fun renderThumb(type: CategoryType, file: File) {
        if (type.type == CategoryType.Audio.type) {
            mBinding.mediaThumb.renderAudio(file)
        } else {
            mBinding.mediaThumb.renderVideo(file, lifecycleScope)
        }
    }

    /**
     * Fills the name, time and place rows from mMediaInfo, so it must run after initWidget has
     * parsed the extra. The time row puts the start and end times on two lines, joined by ~.
     */
    private fun initMediaInfo() {
        val timeStr = "${mMediaInfo.startTime.format("yyyy-MM-dd HH:mm:ss")}" +
                "~\n${mMediaInfo.endTime.format("yyyy-MM-dd HH:mm:ss")}"
        mBinding.nameInfo.render(
            R.drawable.ic_forensics_preview_evi_name,
            "取证名称",
            mMediaInfo.name, true
        )
        mBinding.timeInfo.render(
            R.drawable.ic_forensics_preview_evi_time,
            "取证时间",
            timeStr, true
        )
        mBinding.addressInfo.render(
            R.drawable.ic_forensics_preview_evi_address,
            "取证地点", mMediaInfo.gps, false
        )
    }

    override fun observeVM() = super.observeVM()

    /**
     * Before newUpload, confirming deletes the recording through clearData and finishes this
     * screen. After newUpload, confirming clears the stack back to the main route and deletes no
     * files.
     */
    private fun handleBackClick() {
        if (isWaitUp) {
            buildCommonDialog("温馨提示", "当前证据可能未完成取证，确定退出吗？", "取消", positiveTxt = "确定") {
                QuActivityManager.INSTANCE.clearTop("main", false)
            }
            return
        }
        buildCommonDialog("温馨提示", "确定放弃当前视频，重新开始录制？", "取消", positiveTxt = "确定") {
            clearData()
            finish()
        }
    }

    /**
     * Sends the hardware back key to the same dialog and consumes the event so the activity does
     * not close on its own.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Deletes the recorded file and all three possible evidence folders for this forensicsId,
     * whatever the category. The zip archives in filesDir are left in place.
     */
    private fun clearData() {
        val file = File(intent.getStringExtra(ARG_FILE_PATH) ?: "")
        if (file.exists()) {
            file.delete()
        }
        val videoDir = "${filesDir?.absolutePath}/lxqz_${mMediaInfo.forensicsId}/"
        val audioDir = "${filesDir?.absolutePath}/lyqz_${mMediaInfo.forensicsId}/"
        val screenDir = "${filesDir?.absolutePath}/lpqz_${mMediaInfo.forensicsId}/"
        FileUtils.delete(videoDir)
        FileUtils.delete(audioDir)
        FileUtils.delete(screenDir)
    }
}
