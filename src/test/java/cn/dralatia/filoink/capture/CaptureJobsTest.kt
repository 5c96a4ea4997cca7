/*
 * Drives each evidence job through its real activities. A test opens an entry, takes the next
 * started activity with CaptureTestEnv.follow, fills the form, submits it, and then checks both
 * the done page and the server's evidence list for the typed name. readyUser() in @Before gives
 * every test a logged-in user with paid coins, the fetched config and granted permissions. The
 * text-content tests start from a bare AppCompatActivity host and go through the router instead.
 * Each input step idles the main looper so the form has caught up before the next step.
 */
package cn.dralatia.filoink.capture

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.content.EvidenceContentActivity
import cn.dralatia.filoink.evis_module.copyright.CopyrightEvidenceActivity
import cn.dralatia.filoink.evis_module.file.EvidenceFileActivity
import cn.dralatia.filoink.evis_module.photo.PhotoFormActivity
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.engine.CameraEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The photo, file, text content and copyright jobs through the app (FLApplication) against the stand-in
 * server, from their home entry (text content from its route) to the done page, each checked on the server.
 */
@RunWith(AppTestRunner::class)
class CaptureJobsTest {

    @Before
    fun setUp() = CaptureTestEnv.readyUser()

    private fun type(activity: Activity, formId: Int, text: String) {
        // Each form field is a compound view: formId finds the wrapper and et_content the EditText
        // inside it, so one helper serves every field.
        activity.findViewById<View>(formId).findViewById<EditText>(R.id.et_content).setText(text)
        // Idling runs the work posted by the text change before the next step reads the form.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Joins the visible text in child order and skips hidden subtrees; for example, a price view
     * holding a shown "10" and a hidden label yields "10".
     */
    private fun shownText(v: View): String = when {
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).joinToString("") { shownText(v.getChildAt(it)) }
        else -> ""
    }

    /** The app bar's submit button (its touch area is the container beside the label). */
    private fun submit(activity: Activity) {
        activity.findViewById<View>(R.id.flRightContainer).performClick()
        // The submit handler posts its work, so the looper is idled before the next page is
        // followed.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertDonePage(label: String) {
        // follow() waits up to 15 seconds for the next started activity and fails if it is not of
        // this class.
        val done = CaptureTestEnv.follow(EvisCompleteActivity::class.java)
        // On failure, the message lists every shown text of the done page.
        assertTrue(AppDriver.texts(done).toString(), AppDriver.texts(done).contains(label))
    }

    /** What the camera engine hands the view when a picture is taken: a JPEG's bytes. */
    private fun takePicture(camera: ForensicsCameraActivity) {
        val view = camera.findViewById<CameraView>(R.id.real_camera_view)
        // Reflection reads the CameraView's private engine callback, so the picture can be
        // delivered the way the engine would; this breaks if the library renames the field.
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(view) as CameraEngine.Callback
        // PictureResult.Stub has a non-public constructor, so it is made accessible before
        // instantiation.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // The bytes start with FF D8 and end with FF D9, the JPEG start-of-image and end-of-image
        // markers, with three filler bytes between them.
        stub.data = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        stub.format = com.otaliastudios.cameraview.controls.PictureFormat.JPEG
        callbacks.dispatchOnPictureTaken(stub)
    }

    @Test
    fun aPhotoIsTakenAcceptedNamedAndSubmitted() {
        val main = CaptureTestEnv.tapHomeEntry("拍照取证")
        val camera = CaptureTestEnv.follow(ForensicsCameraActivity::class.java)
        takePicture(camera)
        // The camera view is hidden once the preview is up, and only then is the finish button
        // there to tap.
        CaptureTestEnv.waitFor("the preview") { camera.findViewById<View>(R.id.cameraView).visibility != View.VISIBLE }
        AppDriver.click(camera, "完成")
        // Finishing only sets the camera's result; returnResult hands it to main, which started
        // the camera for a result.
        assertTrue(camera.isFinishing)
        CaptureTestEnv.returnResult(main, camera)
        val form = CaptureTestEnv.follow(PhotoFormActivity::class.java)
        type(form, R.id.forensics_name, "现场照片")
        submit(form)
        assertDonePage("拍照取证")
        assertTrue(CaptureTestEnv.serverNames(CategoryType.Photo.type).contains("现场照片"))
    }

    @Test
    fun aPickedFileIsUploadedAndStored() {
        CaptureTestEnv.tapHomeEntry("文件存证")
        val form = CaptureTestEnv.follow(EvidenceFileActivity::class.java)
        type(form, R.id.evidence_name, "合同扫描件")
        AppDriver.click(form, "选择文件")
        // answerPicker asserts that the form asked for ACTION_OPEN_DOCUMENT, so the picker click
        // must come first.
        CaptureTestEnv.answerPicker(form, CaptureTestEnv.document("contract.txt", "甲乙双方约定".toByteArray()))
        CaptureTestEnv.waitFor("the file name") { AppDriver.texts(form).contains("contract.txt") }
        submit(form)
        assertDonePage("文件存证")
        assertTrue(CaptureTestEnv.serverNames(CategoryType.File.type).contains("合同扫描件"))
    }

    @Test
    fun aPickedFileThatIsGoneShowsItsToast() {
        CaptureTestEnv.tapHomeEntry("文件存证")
        val form = CaptureTestEnv.follow(EvidenceFileActivity::class.java)
        type(form, R.id.evidence_name, "丢失的文件")
        AppDriver.click(form, "选择文件")
        val gone = CaptureTestEnv.document("gone.txt", "x".toByteArray())
        CaptureTestEnv.answerPicker(form, gone)
        // The backing file is deleted after picking but before submitting, so the Uri stays set
        // while its bytes are gone; the form must show the toast instead of finishing.
        java.io.File(AppDriver.app.cacheDir, "picked/gone.txt").delete()
        submit(form)
        CaptureTestEnv.waitFor("the toast") { AppDriver.toastShown(form, "请查看文件是否存在") }
    }

    @Test
    fun textContentFromItsRouteIsStoredAsTypeOne() {
        // This job has no home entry here, so a bare host activity is used to start the route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Router.getInstance().build(EvidenceContentActivity.PATH).go(host)
        val form = CaptureTestEnv.follow(EvidenceContentActivity::class.java)
        type(form, R.id.evidence_name, "聊天记录")
        type(form, R.id.evidence_content, "今天下午三点交付货物")
        submit(form)
        assertDonePage("内容存证")
        assertTrue(CaptureTestEnv.serverNames(CategoryType.Content.type).contains("聊天记录"))
    }

    @Test
    fun theTextFormsLeaveDialogIsClosedWhenTheScreenIsRecreatedAndBackAsksAgain() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Router.getInstance().build(EvidenceContentActivity.PATH).go(host)
        // The controller wraps the started activity so the test can recreate it like a
        // configuration change.
        val screen = AppDriver.controller(AppDriver.nextStarted()!!)
        type(screen.get(), R.id.evidence_name, "聊天记录")
        type(screen.get(), R.id.evidence_content, "今天下午三点交付货物")
        // The submit container is enabled only once both fields hold text; idleUntil returns false
        // on timeout, and assertTrue then fails.
        assertTrue(AppDriver.idleUntil { screen.get().findViewById<View>(R.id.flRightContainer).isEnabled })
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // Back with filled fields must open exactly one leave dialog.
        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, leaveDialogs(screen.get()))

        // After recreation the fragment manager may restore fragments; the count of 0 means no
        // leave dialog comes back showing.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, leaveDialogs(screen.get()))
        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, leaveDialogs(screen.get()))
    }

    private fun leaveDialogs(activity: Activity): Int {
        shadowOf(Looper.getMainLooper()).idle()
        // Only QuDialogFragments whose dialog is showing are counted, so a dismissed fragment
        // still held by the manager adds nothing.
        return (activity as FragmentActivity).supportFragmentManager.fragments
            .count { it is QuDialogFragment && it.dialog?.isShowing == true }
    }

    @Test
    fun copyrightWorksAreUploadedPricedAndSubmitted() {
        CaptureTestEnv.tapHomeEntry("版权存证")
        val form = CaptureTestEnv.follow(CopyrightEvidenceActivity::class.java)
        type(form, R.id.evidence_name, "原创插画")
        // The work-type field opens through its maskView overlay rather than through its EditText.
        form.findViewById<View>(R.id.evidenceCategory).findViewById<View>(R.id.maskView).performClick()
        CaptureTestEnv.waitFor("the work types") { AppDriver.find(form, "插画") != null }
        AppDriver.click(form, "插画")
        // The tapped type is written back into the field's EditText, which is what this wait
        // checks.
        CaptureTestEnv.waitFor("the chosen type") { form.findViewById<View>(R.id.evidenceCategory).findViewById<EditText>(R.id.et_content).text.toString() == "插画" }
        // the authoritative pack first, with its offer price; the standard pack costs the config's 10 coins
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("原价：30 印币"))
        // Declining the authoritative pack switches to the standard pack, whose price is read
        // through shownText as "10".
        AppDriver.click(form, "暂不选择")
        val price = form.findViewById<View>(R.id.normalPriceTv)
        CaptureTestEnv.waitFor("the standard pack's price") { price.isShown && shownText(price) == "10" }
        assertTrue(AppDriver.texts(form).contains("添加作品文件"))
        form.findViewById<View>(R.id.filePickerBtn).performClick()
        // answerPicker asserts on the pending picker request, so the test waits until the click
        // has started it.
        CaptureTestEnv.waitFor("the picker") { shadowOf(form).peekNextStartedActivityForResult() != null }
        // The 4096 bytes run 0 to 255 over and over, because toByte() wraps each index.
        CaptureTestEnv.answerPicker(form, CaptureTestEnv.document("drawing.png", ByteArray(4096) { it.toByte() }))
        CaptureTestEnv.waitFor("the upload") { AppDriver.texts(form).containsAll(listOf("drawing.png", "上传成功")) }
        AppDriver.click(form, "提交")
        assertDonePage("版权存证")
        assertEquals(listOf("原创插画"), CaptureTestEnv.serverNames(CategoryType.Copyright.type))
    }
}
