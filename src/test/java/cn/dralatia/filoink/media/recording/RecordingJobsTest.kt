package cn.dralatia.filoink.media.recording

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.audio.forensics.ForensicsAudioLocalActivity
import cn.dralatia.filoink.evis_module.v2.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaPreviewActivity
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ForensicsScreenLocalActivity
import cn.dralatia.filoink.evis_module.v2.video.videoRecord.ForensicsLocalVideoRecordActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.media.MediaTestEnv
import cn.dralatia.filoink.media.MediaTestEnv.follow
import cn.dralatia.filoink.media.MediaTestEnv.runUntil
import cn.dralatia.filoink.media.MediaTestEnv.tap
import com.blankj.utilcode.util.SPUtils
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Audio, video and screen evidence through the app against the stand-in server: the home entry,
 * the common form (name, note, checks, ForensicsApi.startForensics), the type's recording screen,
 * the preview's sealing (log, STORED zip, SHA-256, pushMediaInchain) and the upload (task in the
 * database, OSS upload, client evidence) to the done page. Audio goes the whole way from the home
 * page; video and screen start at the route the home entry uses and check what differs.
 */
@RunWith(AppTestRunner::class)
class RecordingJobsTest {

    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        MediaTestEnv.evidenceUser()
        MediaTestEnv.recordingDevice()
    }

    @Test
    fun audioEvidenceGoesFromTheHomeEntryToTheDonePage() {
        val main = AppDriver.start(Intent(app, MainActivity::class.java))
        val list = main.findViewById<RecyclerView>(R.id.rcv_list)
        // the group "我要取证" is the list's third row
        runUntil("the home entries") { list.scrollToPosition(2); AppDriver.find(main, "录音取证") != null }
        var entry: View = AppDriver.find(main, "录音取证")!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()

        val form = follow(ForensicsFormActivity::class.java)
        assertTrue(AppDriver.texts(form).contains("录音取证最长30分钟"))
        MediaTestEnv.submitForm(form, "会议录音", withNote = true)
        val rec = follow(ForensicsAudioLocalActivity::class.java)
        val id = MediaTestEnv.mediaInfo(rec).forensicsId
        assertEquals(listOf("会议录音", 1), MediaTestEnv.forensics(id).let { listOf(it.name, it.status) })

        tap(rec.findViewById(R.id.btn_start))
        assertEquals(RecordHelper.RecordState.RECORDING, RecordManager.getInstance().state)
        assertTrue(AppDriver.texts(rec).contains("结束录音"))
        // the new format records into lyqz_<id>/录音文件_<id>.mp3 (Robolectric's recorder writes nothing)
        MediaTestEnv.recorded(File(app.filesDir, "lyqz_$id/录音文件_$id.mp3"))
        tap(rec.findViewById(R.id.btn_start))
        assertEquals(RecordHelper.RecordState.IDLE, RecordManager.getInstance().state)

        val preview = follow(ForensicsMediaPreviewActivity::class.java)
        assertTrue(AppDriver.texts(preview).toString(), AppDriver.texts(preview).containsAll(listOf("录音取证", "会议录音", "重录")))
        val log = MediaTestEnv.sealAndUpload(preview, id, "lyqz_$id", "录音文件_$id.mp3")
        assertTrue(log.toString(), log.containsAll(listOf("取证名称：会议录音", "取证号：$id", "取证类型：录音取证")))
        val notes = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertTrue(notes.any { it.extras.getCharSequence("android.text") == "会议录音上传成功！" })
    }

    @Test
    fun videoEvidenceRecordsWithTheCameraAndIsSealedAsLxqz() {
        val form = MediaTestEnv.form(CategoryType.Video)
        MediaTestEnv.submitForm(form, "现场录像", withNote = true)
        val rec = follow(ForensicsLocalVideoRecordActivity::class.java)
        val id = MediaTestEnv.mediaInfo(rec).forensicsId
        val camera = rec.findViewById<CameraView>(R.id.cameraPreview)
        assertEquals(Mode.VIDEO, camera.mode)

        tap(rec.findViewById(R.id.ivStart))
        assertEquals(View.VISIBLE, rec.findViewById<View>(R.id.iv_camera_hidden).visibility)
        tap(rec.findViewById(R.id.iv_flashlight))
        assertTrue(rec.findViewById<ImageView>(R.id.iv_flashlight).isSelected)
        // There is no camera under Robolectric: the camera's side of the take is played here. It
        // records into the file the screen named and reports the take.
        val file = MediaTestEnv.recorded(File(app.filesDir, "lxqz_$id/录像文件_$id.mp4"))
        val result = VideoResult::class.java.getDeclaredConstructor(VideoResult.Stub::class.java).apply { isAccessible = true }
            .newInstance(VideoResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { it.file = file })
        @Suppress("UNCHECKED_CAST")
        val listeners = CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(camera) as List<CameraListener>
        listeners.forEach { it.onVideoRecordingStart() }
        listeners.forEach { it.onVideoTaken(result) }

        val preview = follow(ForensicsMediaPreviewActivity::class.java)
        // its first upload fails and is retried from the upload screen
        val log = MediaTestEnv.sealAndUpload(preview, id, "lxqz_$id", "录像文件_$id.mp4", failFirst = true)
        assertTrue(log.toString(), log.contains("取证类型：录像取证"))
    }

    @Test
    fun screenEvidenceChecksTheEnvironmentRecordsTheScreenAndIsSealedAsLpqz() {
        val form = MediaTestEnv.form(CategoryType.Screen)
        MediaTestEnv.submitForm(form, "网页录屏", withNote = false)
        val rec = follow(ForensicsScreenLocalActivity::class.java)
        val id = MediaTestEnv.mediaInfo(rec).forensicsId
        // the guide pop-up is shown once
        assertFalse(SPUtils.getInstance(ForensicsScreenLocalActivity.SP_FORENSICS_SCREEN_LOCAL)
            .getBoolean(ForensicsScreenLocalActivity.SP_KEY_SHOW_GUIDE_DIALOG, true))

        runUntil("the environment check's result") { AppDriver.find(rec, "进入取证") != null }
        // "进入取证": the check passed (no VPN, no proxy)
        assertTrue(AppDriver.texts(rec).toString(), AppDriver.texts(rec).containsAll(listOf("网络环境", "IP地址")))
        AppDriver.click(rec, "进入取证")

        tap(rec.findViewById(R.id.startBtnContainer))
        val capture = shadowOf(rec).nextStartedActivityForResult
        assertEquals(ForensicsScreenLocalActivity.SCREEN_RECORD_REQUEST_CODE, capture.requestCode)
        shadowOf(rec).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        runUntil("the capture started") { rec.findViewById<View>(R.id.ivStart).isSelected }
        val file = File(app.filesDir, "screen/record").listFiles()!!.single { it.name.startsWith(id) }
        MediaTestEnv.recorded(file)
        tap(rec.findViewById(R.id.startBtnContainer))

        val preview = follow(ForensicsMediaPreviewActivity::class.java)
        val log = MediaTestEnv.sealAndUpload(preview, id, "lpqz_$id", "录屏文件_$id.mp4")
        assertTrue(log.toString(), log.containsAll(listOf("取证类型：录屏取证", "1. 手机环境检测：", "　　VPN：未开启")))
        // the recording was copied into the package; its first copy is gone
        assertFalse(file.exists())
    }
}
