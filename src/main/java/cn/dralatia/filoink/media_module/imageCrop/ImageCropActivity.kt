/*
 * Shows the image from the "uri" intent extra in a crop view and sends the cropped bitmap to the
 * view model on confirm. Once the save request succeeds, it finishes with RESULT_OK and puts the
 * saved file in the "crop_image" extra. Cancel and back both finish with RESULT_CANCELED.
 */
package cn.dralatia.filoink.media_module.imageCrop

import android.app.Activity
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.qurouter.setResultThenFinish
import cn.dralatia.filoink.R
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.activity_image_crop.*

class ImageCropActivity : BaseActivity() {

    private val vm: ImageCropVM by viewModel()
    private var uri: Uri = Uri.EMPTY

    override fun getLayoutRes(): Int = R.layout.activity_image_crop

    override fun initWidget() {
        btn_cancel.setOnClickListener {
            setResultThenFinish(RESULT_CANCELED) {}
        }
        btn_confirm.setOnClickListener {
            // The cropped bitmap is read from the view on the main thread. Only the file write
            // runs off it.
            vm.cropImage(crop_image_view.croppedImage)
        }
    }

    override fun initData() {
        super.initData()
        crop_image_view.setImageUriAsync(parse(this.intent, "uri"))
    }

    override fun observeVM() {
        super.observeVM()
        // UniqueOnly sends each distinct cropRequest value once, so resubscribing does not finish
        // the screen again with a stale result.
        vm.selectSubscribe(ImageCropState::cropRequest, UniqueOnly("cropRequest")) {
            it isSuccess {
                setResultThenFinish(Activity.RESULT_OK) {
                    this.putExtra("crop_image", it)
                }
            }
        }
    }

    override fun onBackPressed() {
        setResultThenFinish(RESULT_CANCELED) {}
    }

    companion object {
        const val path: String = "image_crop"
    }
}
