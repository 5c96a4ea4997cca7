/*
 * Shows one file in an upload list as a row with a name, a thumbnail, a size label and an
 * upload-status area. setFileInfo picks the thumbnail from the file name. Names ending in png, jpg
 * or jpeg load straight through Glide. Any other file gets a video frame decoded on the IO thread
 * and shown on the main thread with a play icon. The last path is remembered, and any pending
 * decode is disposed, so that rebinding the same file does not reload it and a late frame cannot
 * overwrite a newer file. setFileSize and showProgress update the other labels without depending
 * on the thumbnail state.
 */
package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ViewCopyrightUploadItemBinding
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.evis_module.copyright.task.ITask

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhda.andcommon.util.ifShow

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CopyrightUploadItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var mBinding: ViewCopyrightUploadItemBinding = ViewCopyrightUploadItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var mInnerFilePath: String = ""

    private var mThumbDisposable: Disposable? = null

    fun setFileInfo(filePath: String, name: String) {
        mBinding.tvFileName.text = name
        // The name label is always refreshed, but the thumbnail is reloaded only when the path
        // changes.
        if (mInnerFilePath == filePath) return

        mInnerFilePath = filePath
        // Cancels an unfinished decode from the previous file so its frame never lands on this
        // row.
        mThumbDisposable?.dispose()
        // The check is case-sensitive on the display name, so a name like "A.PNG" takes the
        // video-frame path.
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith("jpeg")) {
            GlideApp.with(context)
                .load(filePath)
                .transform(CenterCrop(), RoundedCorners(4.dp2px()))
                .into(mBinding.imThumb)
            mBinding.imPlay.ifShow(false)
        } else {
            mThumbDisposable = Observable.just(1)
                .map {
                    val media = MediaMetadataRetriever()
                    try {
                        // An absolute file-system path is read directly; anything else is parsed
                        // as a URI and opened through the application context.
                        if (filePath.startsWith("/")) {
                            media.setDataSource(filePath)
                        } else {
                            media.setDataSource(Utils.getApp(), Uri.parse(filePath))
                        }
                        // The time is in microseconds, so this asks for the sync frame nearest to
                        // 0.5 s.
                        media.getFrameAtTime(500 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    } finally {
                        // Released in finally so the retriever is freed even when setDataSource or
                        // frame extraction throws.
                        media.release()
                    }
                }
                .subscribeOnIO()
                .observeOnMain()
                .doOnError {
                    // On failure the row shows a placeholder drawable and no play icon.
                    GlideApp.with(context)
                        .load(R.drawable.ic_copyright_file_thumb)
                        .transform(CenterCrop(), RoundedCorners(4.dp2px()))
                        .into(mBinding.imThumb)
                    mBinding.imPlay.ifShow(false)
                }
                .subscribe {
                    GlideApp.with(context)
                        .load(it)
                        .transform(CenterCrop(), RoundedCorners(4.dp2px()))
                        .into(mBinding.imThumb)
                    mBinding.imPlay.ifShow(true)
                }
        }

    }

    fun setFileSize(totalLength: Long) {
        // Uses integer division, so values truncate: 1023 bytes shows "0KB", 1,048,575 shows
        // "1023KB", and 1,572,864 (1.5 MB) shows "1MB".
        mBinding.tvFileSize.text = if (totalLength < 1024 * 1024) {
            val fileSize = totalLength / 1024
            "${fileSize}KB"
        } else {
            val fileSize = totalLength / (1024 * 1024)
            "${fileSize}MB"
        }
    }

    fun showProgress(progress: Int, uploadState: Int) {
        // Not-started and failed states replace the progress bar with a colored text label. Every
        // other state shows the bar.
        if (uploadState == ITask.STATE_UN_START || uploadState == ITask.FAIL) {
            mBinding.progressContainer.ifShow(false)
            mBinding.tvUploadStatus.ifShow(true)
            if (uploadState == ITask.STATE_UN_START) {
                mBinding.tvUploadStatus.text = "等待中"
                mBinding.tvUploadStatus.setTextColor(Color.parseColor("#999999"))
            } else {
                mBinding.tvUploadStatus.text = "上传失败"
                mBinding.tvUploadStatus.setTextColor(Color.parseColor("#F04134"))
            }
        } else {
            mBinding.tvUploadStatus.ifShow(false)
            mBinding.progressContainer.ifShow(true)
            mBinding.progress.progress = progress
            // The success text needs both progress of at least 100 and the SUCCEED state.
            if (progress >= 100 && uploadState == ITask.SUCCEED) {
                mBinding.tvProgress.text = "上传成功"
            } else {
                var p = progress
                // Otherwise the figure is capped at 99, so a task reporting 100 before it is
                // marked succeeded shows "99%".
                if (p >= 99) p = 99
                mBinding.tvProgress.text = "$p%"
            }
        }
    }

    /**
     * Hides the bar without showing the status text, leaving the status area empty.
     */
    fun hideProcessContainer() {
        mBinding.progressContainer.ifShow(false)
    }

    /**
     * Exposes the delete button so the owner can attach its own click handling.
     */
    fun getDeleteBtn() = mBinding.imDelete
}
