/*
 * Opens a camera screen that takes one photo and returns it to the caller as a PhotoInfo. route
 * starts the activity through DRouter. When the activity returns, route parses the JSON extra into
 * a PhotoInfo, or passes null for any other result code or for data it cannot parse. initWidget
 * asks for camera and location permissions, and the camera and preview listeners are set up only
 * once they are granted. A taken picture records its time and swaps the camera for the preview,
 * whose confirm button writes the path and time into the result and finishes.
 */
package cn.dralatia.filoink.evis_module.photo.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.util.Consumer
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.databinding.ActivityForensicsTakePhotoBinding
import cn.dralatia.filoink.evis_module.photo.camera.view.ForensicsCameraView
import cn.dralatia.filoink.evis_module.photo.camera.view.PhotoInfo
import cn.dralatia.filoink.evis_module.photo.camera.view.PhotoPreview
import cn.dralatia.filoink.mvrx.BaseActivity
import com.airbnb.mvrx.viewModel
import com.didi.drouter.api.DRouter
import com.didi.drouter.api.Extend
import com.didi.drouter.router.RouterCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class ForensicsCameraActivity : BaseActivity() {

    companion object{

        /**
         * consumer gets one value per result callback: the parsed PhotoInfo for AR_PHOTO_RESULT,
         * or null for anything else.
         */
        fun route(ctx: Context, consumer: Consumer<PhotoInfo?>){
            DRouter
                .build(PATH)
                // started by DRouter as an activity (not through the path's handler), so the result reaches the callback
                .putExtra(Extend.START_ACTIVITY_VIA_INTENT, Intent(ctx, ForensicsCameraActivity::class.java))
                .start(ctx, object : RouterCallback.ActivityCallback(){
                    override fun onActivityResult(resultCode: Int, data: Intent?) {

                        if(resultCode == AR_PHOTO_RESULT){
                            var photoInfo : PhotoInfo? = null

                            try {
                                // A missing intent or extra becomes an empty string, so the parse
                                // below still runs, and whatever it yields is what the consumer
                                // receives.
                                val data_json =
                                    data?.getStringExtra(ARG_PHOTO_INFO) ?: ""

                                photoInfo = Gson()
                                    .fromJson<PhotoInfo>(
                                        data_json, object : TypeToken<PhotoInfo>() {}.type
                                    )
                            }catch (e : Throwable){
                                // an unparsable result is delivered as null
                            }

                            consumer.accept(photoInfo)

                        }else{
                            consumer.accept(null)

                        }
                    }
                })
        }

        /**
         * Only the confirm branch of the preview sets this code, so closing the camera or leaving
         * any other way gives the consumer null.
         */
        const val AR_PHOTO_RESULT               = 10001
        const val ARG_PHOTO_INFO            = "ARG_PHOTO_INFO"

        const val PATH = "/forensics/camera"

    }

    private val vm: ForensicsCameraVM by viewModel()

    private lateinit var binding : ActivityForensicsTakePhotoBinding

    override fun createContentView(): View {
        binding = ActivityForensicsTakePhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun handleStatusBar() {

    }

    override fun getStatusBarMode(): Int = 2

    /**
     * The denied handler gets finish and a lambda that calls this method again, so the prompt can
     * repeat until permission is granted or the screen closes.
     */
    private fun requestPermission(){
        val per = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        permission().runtime()
            .permission(per)
            .granted {
                // Both listeners are attached only here, so without permission neither the camera
                // nor the preview reacts to anything.
                intiCameraView()
                initPicPreview()
            }
            .denied(RuntimeDenied(::finish, { requestPermission() }))
            .start()
    }

    override fun initWidget() {
        requestPermission()
    }

    /**
     * Stays -1 until a picture is taken. It is overwritten on each shot, so a confirmed result
     * carries the time of the latest capture.
     */
    private var photoTime : Long = -1

    private fun initPicPreview()
    {
        binding.photoPreview.setBottomBarClickListener(object : PhotoPreview.OnBottomClickListener{
                override fun onItemClick(type: Int, file: File) {
                    when (type) {
                        // 1: cancel, 3: confirm
                        1 -> hidePreview()
                        3 -> {
                            val intent = Intent()
                            val data_json = PhotoInfo(
                                file.absolutePath,
                                photoTime
                            ).stringify()
                            intent.putExtra(ARG_PHOTO_INFO, data_json)
                            // The result has to be set before finish() so that route's callback
                            // sees AR_PHOTO_RESULT together with the JSON.
                            this@ForensicsCameraActivity.setResult(AR_PHOTO_RESULT, intent)

                            finish()
                        }
                    }
                }
        })
    }

    private fun intiCameraView()
    {
        binding.cameraView.let { v ->
            v.setLifeCycleOwner(this)
            v.setCameraListener(object : ForensicsCameraView.ICameraStateListener{
                override fun handle(cmd: Int, value: Any?) {
                    when(cmd)
                    {
                        // 4: close the camera, 1: picture taken
                        4 -> finish()
                        1 -> {
                            (value as? File)?.let {
                                photoTime = System.currentTimeMillis()
                                showPreview(it)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Hides the camera view and shows the preview, and hidePreview reverses this, so cancelling
     * returns to the camera for another shot.
     */
    private fun showPreview(previewFile: File) {
        binding.cameraView.ifShow { false }
        binding.photoPreview.ifShow { true }
        binding.photoPreview.setPreviewFile(previewFile, false)
    }

    private fun hidePreview() {
        binding.cameraView.ifShow { true }
        binding.photoPreview.ifShow { false }
    }

}
