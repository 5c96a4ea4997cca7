/*
 * These tests check how ReleaseRepo compares versions and applies the ignore rule, using releases
 * built locally, and how DownloadApkLoading downloads from the stub server. The stub server
 * reports version 2.8.8, which the first test treats as the app's own version. The download tests
 * read the progress bar from the host's window and take the started intent from the application.
 */
package cn.dralatia.filoink.media

import android.app.Application
import android.content.Intent
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo
import cn.dralatia.filoink.update.DownloadApkLoading
import cn.dralatia.filoink.update.ReleaseRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File

/** App update: the server's release against the app's version, the ignore rule, the apk download. */
@RunWith(AppTestRunner::class)
class UpdateTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = MediaTestEnv.setUp()
    }

    /**
     * Only the version and force vary; every other field of LastReleaseInfo is fixed.
     */
    private fun release(version: String?, force: Boolean? = false) =
        LastReleaseInfo(force, "app.apk", "u", "android", "notes", version)

    @Test
    fun theServersReleaseIsTheAppsOwnSoNoDialog() {
        // blockingFirst waits for the first release the stub server sends back.
        val info = ReleaseRepo().checkUpdate().blockingFirst()
        assertEquals("2.8.8", info.version)
        assertTrue(ReleaseRepo.isLastedVersion(info))
        assertFalse(ReleaseRepo.shouldShowDialog(info))
    }

    @Test
    fun updateDownloadsTheApkWithProgressAndHandsItToTheInstaller() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val url = MediaTestEnv.server.baseUrl() + "release/app-release-2.9.0.apk"
        DownloadApkLoading.showDialog(host, url, host)
        val progress = host.window.decorView.rootView.findViewById<ProgressBar>(R.id.progress)
        var started: Intent? = null
        // nextStarted consumes the intent, so it is kept in started for the checks that follow.
        MediaTestEnv.waitUntil("installer started") { MediaTestEnv.nextStarted()?.also { started = it } != null }
        assertTrue(File(app.cacheDir, "update.apk").length() > 0)
        // The bar must reach 100 before the installer is started.
        assertEquals(100, progress.progress)
        // Either action is accepted as handing the apk to the installer.
        assertTrue(started!!.action == Intent.ACTION_VIEW || started!!.action == Intent.ACTION_INSTALL_PACKAGE)
    }

    @Test
    fun aFailedDownloadIsToldAndEndsTheFlowWithoutTheInstaller() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DownloadApkLoading.showDialog(host, MediaTestEnv.server.baseUrl() + "static/missing.apk", host)
        // A missing apk produces the failure toast, the host finishing, and no intent started.
        MediaTestEnv.waitUntil("failure toast") { AppDriver.toastShown(host, "下载失败，请重试") }
        assertTrue(host.isFinishing)
        assertNull(MediaTestEnv.nextStarted())
    }

    @Test
    fun versionsCompareByNumberNotByText() {
        // Parts are compared as numbers: 10 > 8, so 2.10.0 is newer than 2.8.8, even though the
        // text "2.10" sorts before "2.8".
        assertFalse(ReleaseRepo.isLastedVersion(release("2.10.0")))
        assertFalse(ReleaseRepo.isLastedVersion(release("2.8.8.1")))
        assertTrue(ReleaseRepo.isLastedVersion(release("2.8.7")))
        // An empty version string counts as already up to date.
        assertTrue(ReleaseRepo.isLastedVersion(release("")))
    }

    @Test
    fun ignoringAVersionHidesItsDialogButNotANewerOneNorAForcedOne() {
        assertTrue(ReleaseRepo.shouldShowDialog(release("2.9.0")))
        ReleaseRepo.ignoreUpdate("2.9.0")
        // Ignoring applies to that exact version; 2.9.1 is still shown, and a forced 2.9.0 is
        // shown despite being ignored.
        assertFalse(ReleaseRepo.shouldShowDialog(release("2.9.0")))
        assertTrue(ReleaseRepo.shouldShowDialog(release("2.9.1")))
        assertTrue(ReleaseRepo.shouldShowDialog(release("2.9.0", force = true)))
    }
}
