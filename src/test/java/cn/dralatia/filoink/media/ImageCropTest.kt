/*
 * Feeds a generated PNG to the crop screen through the router, then taps confirm or cancel and
 * reads the activity result from its shadow. A third test calls ImageCropVM on its own. It checks
 * the JPEG the crop writes and the name that JPEG gets.
 */
package cn.dralatia.filoink.media

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.media_module.imageCrop.ImageCropActivity
import cn.dralatia.filoink.media_module.imageCrop.ImageCropState
import cn.dralatia.filoink.media_module.imageCrop.ImageCropVM
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class ImageCropTest {

    private lateinit var app: Application
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        app = MediaTestEnv.setUp()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Writes a 40×30 red PNG into the cache directory and returns its file Uri.
     */
    private fun picture(): Uri {
        val f = File(app.cacheDir, "avatar.png")
        val bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    private fun openCrop(): ImageCropActivity {
        // Routes with the picture as "uri", then builds the crop activity from the intent the host
        // captured.
        Router.getInstance().build(ImageCropActivity.path).with("uri", picture()).go(host)
        return Robolectric.buildActivity(ImageCropActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun confirmReturnsTheCropAsTheCropImageFile() {
        val page = openCrop()
        // croppedImage may throw before the picture is loaded; runCatching counts that as not
        // ready yet.
        MediaTestEnv.waitUntil("picture in the crop view") { runCatching { page.findViewById<com.theartofdev.edmodo.cropper.CropImageView>(R.id.crop_image_view).croppedImage != null }.getOrDefault(false) }
        page.findViewById<View>(R.id.btn_confirm).performClick()
        MediaTestEnv.waitUntil("result") { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The result carries a File under the "crop_image" extra, which must sit in
        // cacheDir/imgCrop.
        val file = shadowOf(page).resultIntent.getSerializableExtra("crop_image") as File
        assertTrue(file.exists() && file.length() > 0)
        assertEquals(File(app.cacheDir, "imgCrop").absolutePath, file.parentFile!!.absolutePath)
    }

    @Test
    fun cancelReturnsNothing() {
        val page = openCrop()
        page.findViewById<View>(R.id.btn_cancel).performClick()
        // Cancel finishes at once, with no waiting, and sets RESULT_CANCELED.
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }

    @Test
    fun theCropIsWrittenToItsOwnTimestampedJpegInTheCache() {
        val vm = ImageCropVM(ImageCropState())
        vm.cropImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        MediaTestEnv.waitUntil("crop saved") { withState(vm) { it.cropRequest is Success } }
        val file = withState(vm) { it.cropRequest() }!!
        // The name is digits followed by temp_crop.jpg, for example "123temp_crop.jpg".
        assertTrue(file.name.matches(Regex("\\d+temp_crop\\.jpg")))
        assertTrue(file.length() > 0)
    }
}
