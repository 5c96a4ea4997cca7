/*
 * Wraps a camera preview with shutter, flash, lens-switch, thumbnail and cancel/finish controls,
 * and reports user actions and saved photos to one ICameraStateListener as integer commands. The
 * host calls setLifeCycleOwner so the camera follows its lifecycle, setCameraListener to receive
 * commands, and renderThumbnail with the current photo list. That list is kept in picList and
 * decides whether the cancel button sends CMD_FINISH_TAKE_PIC or CMD_CANCEL. Each taken picture is
 * written by InnerCameraListener to a new cache file and sent back as CMD_PIC_TOKEN. The view
 * never adds the file to picList itself; the host must pass an updated list back through
 * renderThumbnail.
 */
package cn.dralatia.filoink.evis_module.photo.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhda.andcommon.util.ifShow
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash

import kotlinx.android.synthetic.main.view_forensics_photo_camera.view.*

import java.io.File
import java.util.UUID

class ForensicsCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every command; while it is null, clicks and saved pictures are dropped silently.
     */
    private var mCameraLi: ICameraStateListener? = null
    /**
     * Last list passed to renderThumbnail; only its emptiness is read here, to pick the cancel
     * button's command and label.
     */
    private var picList: List<File>? = null

    // the layout's ids (view_forensics_photo_camera) under the names this view reads
    private val realCameraView get() = real_camera_view
    private val imFlash get() = im_flash
    private val takeBtn get() = take_btn
    private val imThumb get() = im_thumb
    private val cancelBtn get() = cancel_btn
    private val imSwitchCamera get() = im_switch_camera
    private val tvBag get() = tv_bag

    /**
     * The camera starts on the back lens with flash off and the shutter sound muted, and the flash
     * icon is set to match, so the toggle below starts from a consistent state.
     */
    init {
        inflate(context, R.layout.view_forensics_photo_camera, this)
        realCameraView.facing = Facing.BACK
        realCameraView.flash = Flash.OFF
        realCameraView.addCameraListener(InnerCameraListener())
        realCameraView.playSounds = false
        imFlash.setImageResource(R.drawable.icon_flash_lamp_off)
        takeBtn.throttleFirstClick {
            realCameraView.takePicture()
        }
        imThumb.throttleFirstClick {
            mCameraLi?.handle(ICameraStateListener.CMD_JUMP_2_PREVIEW, null)
        }
        cancelBtn.throttleFirstClick {
            // A non-empty list means photos exist, so the button ends the session instead of
            // cancelling it.
            if (!picList.isNullOrEmpty()) {
                mCameraLi?.handle(ICameraStateListener.CMD_FINISH_TAKE_PIC, null)
            } else {
                mCameraLi?.handle(ICameraStateListener.CMD_CANCEL, null)
            }
        }

        imSwitchCamera.throttleFirstClick {
            realCameraView.toggleFacing()
        }

        imFlash.throttleFirstClick {
            // Only ON and OFF swap; any other current mode falls through to ON without changing
            // the icon.
            var type: Flash = Flash.ON
            if (realCameraView.flash == Flash.ON) {
                type = Flash.OFF
                imFlash.setImageResource(R.drawable.icon_flash_lamp_off)
            } else if (realCameraView.flash == Flash.OFF) {
                type = Flash.ON
                imFlash.setImageResource(R.drawable.icon_flash_lamp_on)
            }
            realCameraView.flash = type
        }

        // The count badge stays hidden until renderThumbnail receives a non-empty list.
        tvBag.ifShow(false)
    }

    fun setLifeCycleOwner(owner: LifecycleOwner) {
        realCameraView.setLifecycleOwner(owner)
    }

    fun setCameraListener(li: ICameraStateListener) {
        this.mCameraLi = li
    }

    /**
     * Shows the list's last file as a rounded thumbnail and the list size as the badge; with three
     * files, the third image and "3" appear, and a null or empty list hides both.
     */
    fun renderThumbnail(fileList: List<File>?) {
        picList = fileList
        if (fileList.isNullOrEmpty()) {
            tvBag.ifShow{false}
            imThumb.ifShow{false}
        } else {
            Glide.with(this)
                .load(fileList.last())
                .transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3F)))
                .into(imThumb)
            tvBag.text = fileList.size.toString()
            tvBag.ifShow{true}
            imThumb.ifShow{true}
        }
        // The label follows the same empty check that the cancel click uses, so the text and the
        // sent command agree.
        if (picList.isNullOrEmpty()) {
            cancelBtn.text = "取消"
        } else {
            cancelBtn.text = "拍完了"
        }
    }

    /**
     * For commands sent by this view, value is the saved File with CMD_PIC_TOKEN and null with all
     * others.
     */
    interface ICameraStateListener {
        companion object {
            const val CMD_PIC_TOKEN = 1
            const val CMD_JUMP_2_PREVIEW = 2    //跳转图片预览
            const val CMD_FINISH_TAKE_PIC = 3   //拍完了
            const val CMD_CANCEL = 4   //取消
        }

        fun handle(cmd: Int, value: Any?)
    }

    private inner class InnerCameraListener : CameraListener() {

        /**
         * Each picture gets a random UUID name under cacheDir/forensics/photo/, and the folder is
         * created when missing; the written file reaches the listener from the toFile callback.
         */
        override fun onPictureTaken(result: PictureResult) {
            // 保存图片
            val path: String = context.cacheDir.toString() + "/forensics/photo/"
            var name = UUID.randomUUID().toString()
            var file = File("$path$name.jpg")
            if (file.exists()) {
                file.delete()
            }
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            result.toFile(file) { file1 ->
                mCameraLi?.handle(ICameraStateListener.CMD_PIC_TOKEN, file1)
            }
        }
    }
}
