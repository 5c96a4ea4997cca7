/*
 * Bottom bar shown under a just-taken photo: it displays one image and turns taps on retake, next
 * and finish into OnBottomClickListener.onItemClick calls. Each call carries a TYPE_ constant and
 * the file set by setPreviewFile. Taps are ignored until a file has been set, so setPreviewFile
 * should run before the bar is used.
 */
package cn.dralatia.filoink.evis_module.photo.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.view_forensics_photo_camera_preview.view.*

import java.io.File

/**
 * 拍照之后预览页底部栏
 * 重拍，下一步，完成
 */
class PhotoPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clickLi: OnBottomClickListener? = null
    /**
     * The file most recently set for preview; every click reports this file.
     */
    private var mCurrentFile: File? = null

    // the layout's ids (view_forensics_photo_camera_preview) under the names this view reads
    private val tvReTake get() = tv_re_take
    private val tvNext get() = tv_next
    private val tvFinish get() = tv_finish
    private val imPhotoPreview get() = im_photo_preview

    init {
        inflate(context, R.layout.view_forensics_photo_camera_preview, this)
        handleItemClick(tvReTake, OnBottomClickListener.TYPE_RE_TAKE)
        handleItemClick(tvNext, OnBottomClickListener.TYPE_NEXT)
        handleItemClick(tvFinish, OnBottomClickListener.TYPE_FINISH)
    }

    /**
     * canTakeMore only controls whether the next button is shown; this method leaves retake and
     * finish untouched.
     */
    fun setPreviewFile(file: File, canTakeMore: Boolean) {
        mCurrentFile = file
        Glide.with(this).load(file).into(imPhotoPreview)
        //是否显示下一张按钮
        tvNext.ifShow{canTakeMore}
    }

    fun setBottomBarClickListener(li: OnBottomClickListener) {
        clickLi = li
    }

    /**
     * Taps made before any setPreviewFile call, or with no listener set, do nothing.
     */
    private fun handleItemClick(view: View, type: Int) {
        view.throttleFirstClick {
            val file = mCurrentFile ?: return@throttleFirstClick
            clickLi?.onItemClick(type, file)
        }
    }

    /**
     * type is one of the TYPE_ constants below, and file is the photo being previewed.
     */
    interface OnBottomClickListener {

        fun onItemClick(type: Int, file: File)

        companion object {
            const val TYPE_RE_TAKE = 1
            const val TYPE_NEXT = 2
            const val TYPE_FINISH = 3
        }
    }
}
