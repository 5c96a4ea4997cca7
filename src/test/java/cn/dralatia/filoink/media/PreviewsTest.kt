/*
 * Each test opens one preview screen through the route the app uses, against files the stub server
 * serves, and checks what the screen shows or does. setUp makes a plain host activity that only
 * starts routes. The test then picks up the intent the route started and builds that activity with
 * Robolectric. Screens that load over the network are awaited with MediaTestEnv.waitUntil, which
 * runs the main looper until a condition holds. Gallery takes the place of MediaStore, but only in
 * the screenshot test, which registers it; what it is given goes into a list shared across tests.
 */
package cn.dralatia.filoink.media

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.media_module.audio.AudioPreviewDialog
import cn.dralatia.filoink.media_module.image.PhotoPreviewActivity
import cn.dralatia.filoink.media_module.largeImage.WebScreenshotPreviewActivity
import cn.dralatia.filoink.media_module.pdf.PdfPreviewActivity
import cn.dralatia.filoink.media_module.unsupport.NotSupportPreviewActivity
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerView
import com.didi.drouter.api.DRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class PreviewsTest {

    /** The gallery: records what the app inserts into MediaStore. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // A null values argument fails here at the !!, so an insert without values ends the
            // test with an exception.
            inserted += values!!
            // The returned Uri ends with the running count, so the first insert gives the
            // collection Uri plus "/1" and the second gives "/2".
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }
        /**
         * Outside insert the provider answers nothing: query and getType return null, and delete
         * and update report zero rows.
         */
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * The list lives in the companion, so it is shared by every Gallery instance and every
         * test and is never cleared; that is why assertions read its last entry.
         */
        companion object { val inserted = mutableListOf<ContentValues>() }
    }

    private lateinit var app: Application
    private lateinit var host: AppCompatActivity
    /**
     * This is a getter, so the stub server's base URL is read fresh each time; paths such as
     * "static/..." are appended to it.
     */
    private val base get() = MediaTestEnv.server.baseUrl()

    @Before
    fun setUp() {
        app = MediaTestEnv.setUp()
        // The host is only a context for the routes; the intents they start are read back from the
        // application's shadow or from the host's shadow.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun imagePreviewLoadsThePicture() {
        PhotoPreviewActivity.route(base + "static/banner/banner1.png", host)
        // The started intent is passed to buildActivity, so the page receives the route's extras
        // as if the system had launched it.
        val page = Robolectric.buildActivity(PhotoPreviewActivity::class.java, MediaTestEnv.nextStarted()).setup().get()
        val photo = page.findViewById<android.widget.ImageView>(R.id.photo_view)
        MediaTestEnv.waitUntil("picture") { photo.drawable != null }
    }

    @Test
    fun webScreenshotIsStreamedIntoTheCacheShownAndSavedAsJpeg() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission and the provider must be in place before the save tap, so the save
        // reaches Gallery under MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val raw = base + "static/banner/banner2.png"
        WebScreenshotPreviewActivity.route(raw, "2.3MB", host)
        val page = Robolectric.buildActivity(WebScreenshotPreviewActivity::class.java, MediaTestEnv.nextStarted()).setup().get()
        val info = page.findViewById<TextView>(R.id.tv_info)
        // The label carries the size text handed to the route, so "2.3MB" is shown as "查看原图
        // (2.3MB)".
        MediaTestEnv.waitUntil("size label") { info.text.toString() == "查看原图 (2.3MB)" }

        info.performClick()
        val scale = page.findViewById<View>(R.id.scale_image_view)
        MediaTestEnv.waitUntil("original shown") { scale.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.thumb_image_view).visibility)
        // single() fails if the cache folder holds no file or more than one; the name must be 14
        // digits followed by ".jpg".
        val saved = File(page.cacheDir, "web-screenshot").listFiles()!!.single()
        assertTrue(saved.name.matches(Regex("\\d{14}\\.jpg")) && saved.length() > 0)

        page.findViewById<View>(R.id.iv_download).performClick()
        MediaTestEnv.waitUntil("saved toast") { AppDriver.toastShown(page, "已保存至本地相册") }
        // last() is used because inserted may still hold entries from earlier tests.
        assertEquals("image/jpeg", Gallery.inserted.last().getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun aPdfThatIsNotOneIsDownloadedThenReportedAsFailedToLoad() {
        // A PNG is opened as a PDF: the download succeeds, so the temp file is non-empty, but
        // loading it fails and the failure toast appears.
        PdfPreviewActivity.route(host, base + "static/notary.png")
        // This route starts from the host, so its intent is read from the host's shadow.
        val page = Robolectric.buildActivity(PdfPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pdf = File(page.cacheDir, "temp/pdfPreview/temp.pdf")
        MediaTestEnv.waitUntil("failure toast") { AppDriver.toastShown(page, "pdf 加载失败，请重试") }
        assertTrue(pdf.length() > 0)
    }

    @Test
    fun aPdfTheServerDoesNotHaveIsReportedAsFailedToLoad() {
        PdfPreviewActivity.route(host, base + "static/missing.pdf")
        val page = Robolectric.buildActivity(PdfPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        MediaTestEnv.waitUntil("failure toast") { AppDriver.toastShown(page, "pdf 加载失败，请重试") }
    }

    @Test
    fun videoOpensInThePlayer() {
        // With autoPlay false the PNG is never played, so the test checks only that the player
        // view exists and the page stays open.
        VideoPlayerActivity.route(host, base + "static/notary.png", autoPlay = false)
        val page = Robolectric.buildActivity(VideoPlayerActivity::class.java, MediaTestEnv.nextStarted()).setup().get()
        assertNotNull(page.findViewById<VideoPlayerView>(R.id.videoView))
        assertFalse(page.isFinishing)
    }

    @Test
    fun audioPreviewShowsItsTitleAndClosesByItsButton() {
        AudioPreviewDialog.showAudioPreview(host, "录音 1", base + "static/notary.png")
        // The dialog's views are looked up from the host window's root view, and the test waits
        // because they appear only after the looper runs.
        val root = host.window.decorView.rootView
        MediaTestEnv.waitUntil("audio dialog") { root.findViewById<View>(R.id.btn_close) != null }
        assertEquals("录音 1", root.findViewById<TextView>(R.id.tv_title).text.toString())
        root.findViewById<View>(R.id.btn_close).performClick()
        MediaTestEnv.waitUntil("dialog closed") { root.findViewById<View>(R.id.btn_close) == null }
    }

    @Test
    fun textPreviewShowsTheContent() {
        // The text preview has no route helper here, so it is started through DRouter with its
        // path and a "content" extra.
        DRouter.build("/content_preview").putExtra("content", "合同正文").start(host)
        val page = Robolectric.buildActivity(
            cn.dralatia.filoink.media_module.text.ContentPreviewActivity::class.java, MediaTestEnv.nextStarted()).setup().get()
        assertEquals("合同正文", page.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun notSupportedPreviewClosesOnConfirm() {
        // This screen is built directly from an explicit intent, without a route.
        val page = Robolectric.buildActivity(NotSupportPreviewActivity::class.java,
            Intent(host, NotSupportPreviewActivity::class.java)).setup().get()
        page.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(page.isFinishing)
    }
}
