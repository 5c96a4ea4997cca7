package cn.dralatia.filoink.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.auth.AuthTestEnv
import cn.dralatia.filoink.baselib.dto.ForensicsDetailResponse
import cn.dralatia.filoink.baselib.dto.config.AppConfig
import cn.dralatia.filoink.baselib.dto.config.FeeRules
import cn.dralatia.filoink.baselib.dto.config.Screen
import cn.dralatia.filoink.baselib.dto.config.Sound
import cn.dralatia.filoink.baselib.dto.config.Video
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.coins.CoinsTestEnv
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.database.FiloinkDB
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.v2.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.upload.ForensicsUploadActivity
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadTaskService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import stubserver.StubServer
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * The media screens' tests run the app (AppTestRunner: FLApplication has set up the client on the
 * stand-in server, the store, dialogs and the routes these screens are opened by).
 */
object MediaTestEnv {
    val server: StubServer get() = TestServer.server

    fun setUp(): Application = RuntimeEnvironment.getApplication()

    /** The intent the last route started (from any context). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Runs the main looper until [cond] holds (work on IO threads posts back to it). */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) =
        assertTrue("timed out waiting for $what", AppDriver.idleUntil(timeoutMs, cond))

    // ---- the recording jobs (audio, video, screen evidence) ----------------------------------------

    /** A user who may make evidence at the stand-in server: logged in, identity checked, coins paid, profile in the store. */
    fun evidenceUser() {
        CoinsTestEnv.loggedInHost()
        AuthTestEnv.faceCheck(1, AuthTestEnv.GOOD_ID)
        server.settleOrder(CoinsTestEnv.orderOf(1))
        AuthTestEnv.refreshStore()
    }

    /** The device a recording needs: permissions granted, GPS on, free storage; the config's 30-minute limits. */
    fun recordingDevice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // about 12 GB free (4 KB blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 3_000_000, 3_000_000)
        fun rules() = FeeRules(Screen("录屏取证最长30分钟", 30.0, "分钟", null), Sound("录音取证最长30分钟", 30.0, "分钟", null),
            Video("录像取证最长30分钟", 30.0, "分钟", null), null, null, null, null, null, null, null)
        ConfigRepo.saveConfig(AppConfig(rules(), rules(), null, null, null, null))
        // a back camera and its recording profiles (the video screen reads them)
        ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK })
        for (quality in listOf(CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_720P)) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(
                10, quality, 2, 2, 2_000_000 * quality, 20, 1280, 720, 3, 128_000, 44_100, 2))
        }
    }

    /** Runs the main looper with its clock moving (the screens post delayed work) until [cond] holds. */
    fun runUntil(what: String, timeoutMs: Long = 15_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    /** The next intent the app started for an activity of [cls] (others started meanwhile are passed over). */
    fun started(cls: Class<out Activity>, timeoutMs: Long = 15_000): Intent {
        var next: Intent? = null
        runUntil("${cls.simpleName} started", timeoutMs) {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }?.also { next = it } != null
        }
        return next!!
    }

    /** Starts, as the system would, the next activity of [cls] the app started. */
    fun <T : Activity> follow(cls: Class<T>, timeoutMs: Long = 15_000): T = cls.cast(AppDriver.start(started(cls, timeoutMs)))!!

    /** A tap as the user makes it; throttled buttons take one tap per half second. */
    fun tap(v: View) {
        Thread.sleep(600)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The common form: a name, "提交", and "我知道了" on the note dialog where the type shows it. */
    fun submitForm(form: Activity, name: String, withNote: Boolean) {
        editIn(form.findViewById(R.id.forensics_name))!!.setText(name)
        shadowOf(Looper.getMainLooper()).idle()
        // the app bar's right button is its container (the text is a sibling in the layout)
        tap(form.findViewById(R.id.flRightContainer))
        if (withNote) {
            runUntil("the note dialog") { AppDriver.find(form, "我知道了") != null }
            AppDriver.click(form, "我知道了")
        }
    }

    /** The forensics info a recording screen was started with. */
    fun mediaInfo(recording: Activity): ForensicsMediaInfo =
        Gson().fromJson(recording.intent.getStringExtra("ARG_FORENSICS_INFO"), ForensicsMediaInfo::class.java)

    fun forensics(id: String): ForensicsDetailResponse =
        QuClient.INSTANCE.provideApi(ForensicsApi::class.java).detail(id).blockingFirst().data

    /** The upload service as the system binds it (its own binder). */
    fun uploadService(): ForensicsUploadTaskService.MyBinder {
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.setupService(ForensicsUploadTaskService::class.java).onBind(Intent()) as ForensicsUploadTaskService.MyBinder
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ForensicsUploadTaskService::class.java), binder)
        return binder
    }

    /** What the recorder would have written into [file]: some bytes of media lasting five seconds. */
    fun recorded(file: File): File = file.apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(3000) { (it % 251).toByte() })
        ShadowMediaMetadataRetriever.addMetadata(absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
    }

    /** The common form, opened by the route the home entries use. */
    fun form(type: CategoryType): ForensicsFormActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ForensicsFormActivity.route(type, host)
        return follow(ForensicsFormActivity::class.java)
    }

    /**
     * The preview's submit seals the package (the recording and the log in a STORED zip, whose
     * SHA-256 goes to the chain step), the upload screen uploads it and the server takes it: the
     * done page opens, the task leaves the database and the local package is deleted. With
     * [failFirst] the first upload fails (the package is away) and the screen's retry sends it.
     */
    fun sealAndUpload(preview: Activity, id: String, folder: String, media: String, failFirst: Boolean = false): List<String> {
        val binder = uploadService()
        tap(preview.findViewById(R.id.submitBtn))
        val toUpload = started(ForensicsUploadActivity::class.java)
        val zip = File(RuntimeEnvironment.getApplication().filesDir, "$folder.zip")
        assertEquals(zip.absolutePath, toUpload.getStringExtra(ForensicsUploadActivity.ARG_KEY_FILE))
        val entries = ZipFile(zip).use { z ->
            z.entries().toList().onEach { assertEquals(ZipEntry.STORED, it.method) }.map { it.name }
        }
        assertEquals(setOf(media, "取证日志_$id.txt"), entries.toSet())
        val sha = MessageDigest.getInstance("SHA-256").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        val log = ZipFile(zip).use { z -> z.getInputStream(z.getEntry("取证日志_$id.txt")).reader().readText() }

        val away = File(zip.path + ".away")
        if (failFirst) zip.renameTo(away)
        val upload = AppDriver.start(toUpload)
        if (failFirst) {
            // with the package away the upload fails: the screen shows a retry and a way back
            runUntil("the retry") { upload.findViewById<View>(R.id.reloadContainer).isShown }
            val retry = AppDriver.find(upload, "重试")!!.parent as View
            assertEquals(listOf(R.id.reloadContainer, R.id.uploadBackBtn), listOf(retry, AppDriver.find(upload, "返回")!!.parent as View).map { it.id })
            assertFalse(upload.findViewById<View>(R.id.progressbarContainer).isShown)
            away.renameTo(zip)
            tap(retry)
        }
        val done = follow(EvisCompleteActivity::class.java, 30_000)
        assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).contains("取证完成"))
        // the server chained the package it was told of
        val record = forensics(id)
        assertEquals(2, record.status)
        assertEquals(sha, record.evidenceHash)
        assertNull(FiloinkDB.get().forensicsDao.queryByForensicsId(id))
        assertFalse(zip.exists())
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, folder).exists())
        binder.release()
        return log.lines()
    }

    private fun editIn(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { editIn(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
