/*
 * Checks the recording rules from the form and config down to the upload service, each test
 * seeding its own state before it acts. Most tests first write a fee config through ConfigRepo or
 * a profile through SpfDelight, because the form screens and the time limit read that shared state
 * when they start. The packaging test builds a zip in the app's files directory and checks its
 * entries and digest directly. The upload test registers a real account at the test server before
 * adding a task, then drives the service's binder and reads the task back from the database, the
 * binder's live data and a listener.
 */
package cn.dralatia.filoink.media.recording

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.config.AppConfig
import cn.dralatia.filoink.baselib.dto.config.FeeRules
import cn.dralatia.filoink.baselib.dto.config.Screen
import cn.dralatia.filoink.baselib.dto.config.Sound
import cn.dralatia.filoink.baselib.dto.config.Video
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.baselib.utils.FileHashUtils
import cn.dralatia.filoink.baselib.utils.FileUtil
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.database.FiloinkDB
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ForensicsScreenRepo
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsTaskListener
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsUploadTask
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadTaskService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * The rules the audio, video and screen recording jobs rest on: the form's name, the fee tip by the
 * profile's new-format flag, the time limit from the config, the sealed package (STORED zip and its
 * SHA-256) and the upload task kept in the database through progress, failure and retry.
 */
@RunWith(AppTestRunner::class)
class RecordingRulesTest {

    /**
     * Builds a fee table whose screen, sound and video entries all carry the same limit in
     * minutes, each labelled with the tag so a test can tell which table a tip came from. For
     * example, a tag of 旧 gives the sound tip "旧 录音". Every other slot of FeeRules is left null.
     */
    private fun rules(tag: String, minutes: Double) = FeeRules(
        Screen("$tag 录屏", minutes, "分钟", null), Sound("$tag 录音", minutes, "分钟", null),
        Video("$tag 录像", minutes, "分钟", null), null, null, null, null, null, null, null
    )

    /**
     * Replaces the stored profile with a fixed phone and the given permission names. With no
     * arguments the permission list is empty, which selects the old fee table.
     */
    private fun profile(vararg permission: String) =
        SpfDelight.INSTANCE.dispatch(OnProfile(ProfileResponse(phone = "13811112222", permission = permission.toList())))

    /**
     * Opens the forensics form for one recording type and returns the started activity.
     */
    private fun form(type: CategoryType) = AppDriver.start(
        Intent(AppDriver.app, ForensicsFormActivity::class.java).putExtra(ForensicsFormActivity.ARG_TYPE, type)
    )

    /** The app bar's right button: its container takes the enabled state and the tap. */
    private fun submit(act: android.app.Activity) = AppDriver.find(act, "提交")!!.parent as View

    /**
     * Searches depth-first and returns the first EditText found, or null when the tree holds none.
     */
    private fun editIn(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { editIn(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun theFormNeedsANameBeforeItCanBeSubmitted() {
        // Both fee tables allow 30 minutes, so only the name decides whether submit goes on.
        ConfigRepo.saveConfig(AppConfig(rules("旧", 30.0), rules("新", 30.0), null, null, null, null))
        profile()
        val act = form(CategoryType.Audio)
        assertTrue(AppDriver.texts(act).toString(), AppDriver.texts(act).any { it.contains("录音取证") })
        // a tap with the name still empty (or blank) goes no further: no note dialog
        submit(act).performClick()
        assertFalse(AppDriver.texts(act).contains("我知道了"))
        // The form's name view is a container, so the text is set on the EditText found inside it.
        // Two spaces count as blank and must still block the submit.
        editIn(act.findViewById(R.id.forensics_name))!!.setText("  ")
        submit(act).performClick()
        assertFalse(AppDriver.texts(act).contains("我知道了"))
    }

    @Test
    fun theFeeTipFollowsTheProfilesNewFormatFlag() {
        ConfigRepo.saveConfig(AppConfig(rules("旧", 30.0), rules("新", 30.0), null, null, null, null))
        profile()
        assertTrue(AppDriver.texts(form(CategoryType.Audio)).contains("旧 录音"))
        // The media_video permission switches only the audio tip. The screen tip below still shows
        // the old table until media_screen_vedio is granted.
        profile("media_video")
        assertTrue(AppDriver.texts(form(CategoryType.Audio)).contains("新 录音"))
        // the screen tip follows its own flag
        assertTrue(AppDriver.texts(form(CategoryType.Screen)).contains("旧 录屏"))
        profile("media_screen_vedio")
        assertTrue(AppDriver.texts(form(CategoryType.Screen)).contains("新 录屏"))
    }

    @Test
    fun theTimeLimitComesFromTheConfig() {
        // With no fee tables at all the limit falls back to 30 minutes, which is 1800 seconds.
        ConfigRepo.saveConfig(AppConfig(null, null, null, null, null, null))
        assertEquals(30 * 60L, ConfigRepo.getMaxRtmpSecond(CategoryType.Audio))
        // Only the first table is set, and its 5 minutes gives 5 × 60 = 300 seconds for audio,
        // video and screen alike.
        ConfigRepo.saveConfig(AppConfig(rules("旧", 5.0), null, null, null, null, null))
        assertEquals(300L, ConfigRepo.getMaxRtmpSecond(CategoryType.Audio))
        assertEquals(300L, ConfigRepo.getMaxRtmpSecond(CategoryType.Video))
        assertEquals(300L, ConfigRepo.getMaxRtmpSecond(CategoryType.Screen))
    }

    @Test
    fun theEvidencePackageIsAStoredZipWithItsSha256() {
        val dir = File(AppDriver.app.filesDir, "lyqz_F1").apply { mkdirs() }
        File(dir, "录音文件_F1.mp3").writeBytes(ByteArray(5000) { (it % 7).toByte() })
        File(dir, "取证日志_F1.txt").writeText("取证名称：会议录音")
        val zip = File(AppDriver.app.filesDir, "lyqz_F1.zip")
        // The folder path is passed with a trailing slash. The entries are then expected at the
        // zip's root under their bare file names.
        FileUtil.zipFolderByStored(dir.absolutePath + "/", zip.absolutePath)

        ZipFile(zip).use { z ->
            val entries = z.entries().toList()
            // Only the two files are listed, with no entry for the folder itself.
            assertEquals(setOf("录音文件_F1.mp3", "取证日志_F1.txt"), entries.map { it.name }.toSet())
            entries.forEach { assertEquals(ZipEntry.STORED, it.method) }
            // With STORED there is no compression, so the entry keeps the full 5000 bytes written
            // above.
            assertEquals(5000L, z.getEntry("录音文件_F1.mp3").size)
        }
        // The expected digest is the whole zip hashed at once and printed as lowercase hex, two
        // digits per byte and 64 characters in all. The helper must produce the same string.
        val expected = MessageDigest.getInstance("SHA-256").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(expected, FileHashUtils.getFileSHA256ViaRandomAccessFile(zip))
        assertNull(FileHashUtils.getFileSHA256ViaRandomAccessFile(File(dir, "missing.zip")))
    }

    @Test
    fun anUploadTaskIsKeptInTheDatabaseThroughProgressFailureAndRetry() {
        profile()
        // a signed-in account, registered at the stand-in server as the app does
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        // The phone above keeps the last eight digits of the nanosecond clock. For example, 4321
        // is padded to 13900004321, so each run registers a number the server has not seen. The
        // SMS code is requested, read back from the test server's record, verified, and then
        // exchanged for a token by registering.
        val codeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)
        codeApi.code(GetSmsCodeRequest(phone, 1)).blockingFirst()
        val code = TestServer.server.lastCode(phone)
        codeApi.verifyCode(VerifySmsCodeRequest(code, phone)).blockingFirst()
        val token = QuClient.INSTANCE.provideApi(UserApi::class.java)
            .register(RegisterOrResetRequest(code, "pw-1", phone)).blockingGet().data.toString()
        SpfDelight.INSTANCE.dispatch(OnLogin(token))
        val file = File(AppDriver.app.filesDir, "lxqz_T1.zip").apply { writeBytes(ByteArray(2048) { 1 }) }
        val binder = ForensicsUploadTaskService.MyBinder()
        binder.addTask("T1", "录像一", "1000", "2000", file.absolutePath, CategoryType.Video.type, true)
        val dao = FiloinkDB.get().forensicsDao
        AppDriver.idleUntil { dao.queryByForensicsId("T1") != null }
        // The owner stored with the row is the profile's phone, set by profile() above, and not
        // the newly registered number.
        val row = dao.queryByForensicsId("T1")!!
        assertEquals(listOf("录像一", file.absolutePath, "13811112222", "1000", "2000"),
            listOf(row.name, row.filePath, row.owner, row.startTime, row.endTime))
        assertTrue(row.isNew)

        val submitFails = java.util.concurrent.atomic.AtomicInteger()
        binder.addUploadListener(object : ForensicsTaskListener {
            override fun onOssProgress(state: Int, key: String, currentSize: Long, totalSize: Long) {}
            override fun onOssUploadFail(forensicsId: String, err: Throwable) {}
            override fun onSubmitSuccess(forensicsId: String) {}
            override fun onSubmitFail(forensicsId: String, err: Throwable?) { submitFails.incrementAndGet() }
        })
        fun state(): Int? = binder.tasksLiveData.value?.firstOrNull { it.forensicsId == "T1" }?.uploadState
        // the stand-in server takes the OSS upload (progress reaches the progress manager), then
        // refuses the finish for a forensics it never started: the task fails and stays in the
        // database for a retry
        AppDriver.idleUntil(20_000) { state() == 2 }
        assertEquals(2, state())
        assertEquals(1, submitFails.get())
        assertNotNull(dao.queryByForensicsId("T1"))

        // a retry uploads again from the start and submits again
        binder.retryTask("T1")
        AppDriver.idleUntil(20_000) { submitFails.get() == 2 }
        assertEquals(2, submitFails.get())
        assertEquals(2, state())
        // The retry reuses the existing entry in the live data instead of adding a second one for
        // the same id.
        assertEquals(1, binder.tasksLiveData.value!!.count { it.forensicsId == "T1" })
        assertNotNull(dao.queryByForensicsId("T1"))
        binder.release()
    }

    @Test
    fun progressIsReportedWithSizeSpeedAndRemainingTime() {
        // Speed is 1,000,000 bytes in 1000 ms, which is 1,000,000 B/s, and 1,000,000 / 1024 ≈
        // 976.6 is shown as 977KB/s. The remaining 130,000,000 bytes at that speed take 130 s,
        // shown as 2 minutes 10 seconds.
        val p = cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress(
            current = 1_000_000, total = 131_000_000, uploadDuration = 1000, uploadSize = 1_000_000)
        assertEquals("977KB/s", p.speedStr)
        assertEquals("2分钟10秒", p.remainTimeStr)
        // a half minute left is not rounded up; a speed below 1 byte per millisecond still counts
        assertEquals("2分钟30秒", p.copy(current = 0, total = 150_000, uploadSize = 1000).remainTimeStr)
        assertEquals("3分钟20秒", p.copy(current = 0, total = 100_000, uploadSize = 500).remainTimeStr)
        // A zero duration yields 0KB/s rather than a division by zero.
        assertEquals("0KB/s", p.copy(uploadDuration = 0).speedStr)
        // Only checks that the nine-argument constructor builds the type.
        assertEquals(ForensicsUploadTask::class.java, ForensicsUploadTask("/a", "T", "n", "1", "2", "", 1, 0, false).javaClass)
    }

    @Test
    fun withNoActiveNetworkTheScreenJobSeesNoVpn() {
        val cm = AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network stands for having no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(ForensicsScreenRepo().isUseVpn())
    }
}
