/*
 * Binds rows in the upload-centre list. Each VO's uploadState decides which one of the waiting,
 * progress and retry containers is visible. The progress container shows live sizes, speed and
 * remaining time while loading, or a finished label on success. Taps on the retry button go to the
 * constructor's callback along with the row's VO. File sizes are shown in KB below 1 MB and in
 * whole MB above that.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.list

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.util.Consumer

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.OssUploadEnum
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress

import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.BaseQuickClickBinder

import java.math.BigDecimal
import java.math.RoundingMode

class ForensicsUploadItem(private val onRetryClick: Consumer<VO>) : BaseQuickClickBinder<ForensicsUploadItem.VO, BaseViewHolder>() {

    /**
     * Registers the retry button so that clicks on it reach onChildQuickClick.
     */
    init {
        addChildClickViewIds(R.id.retryBtn)
    }

    /**
     * Runs the base handler first, then passes only retry-button taps to onRetryClick.
     */
    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onChildQuickClick(holder, view, data, position)
        when (view.id) {
            R.id.retryBtn -> {
                onRetryClick.accept(data)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        // The spacer shows only on the row whose index is 0.
        holder.setGone(R.id.vSpace, data.index != 0)
        holder.setImageResource(R.id.imType, CategoryType.mapper(data.type).icon);
        holder.setText(R.id.tvTaskName, data.name)
        // States follow the OssUploadEnum codes, and each branch makes exactly one of the three
        // containers visible.
        if (data.uploadState == OssUploadEnum.STATE_UN_START) {
            holder.setGone(R.id.progressContainer, true)
            holder.setGone(R.id.retryContainer, true)
            holder.setGone(R.id.waittingContainer, false)
        } else if (data.uploadState == OssUploadEnum.LOADING) {
            holder.setGone(R.id.progressContainer, false)
            holder.setGone(R.id.retryContainer, true)
            holder.setGone(R.id.waittingContainer, true)
            renderLoadingState(holder, data)
        } else if (data.uploadState == OssUploadEnum.FAIL) {
            holder.setGone(R.id.progressContainer, true)
            holder.setGone(R.id.waittingContainer, true)
            holder.setGone(R.id.retryContainer, false)
        } else if (data.uploadState == OssUploadEnum.SUCCEED) {
            holder.setGone(R.id.progressContainer, false)
            holder.setGone(R.id.retryContainer, true)
            holder.setGone(R.id.waittingContainer, true)
            renderUploadSuccess(holder, data)
        }
    }

    private fun renderLoadingState(holder: BaseViewHolder, data: VO) {
        val uploadProgress = data.progress
        val uploadedStr = getFileSize(uploadProgress.current)
        // The total label is read from the local file's length on disk, not from progress.total.
        val totalStr = getFileSize(FileUtils.getLength(data.filePath))
        // A current of zero prints a plain 0 instead of 0.00KB.
        holder.setText(
            R.id.tvProgress,
            "${if (uploadProgress.current == 0L) "0" else uploadedStr}/${totalStr}"
        )
        val speed = uploadProgress.speedStr
        // The remaining time falls back to 大于24小时 when remainTimeStr is empty, which happens when
        // the duration, total or uploaded size is zero.
        holder.setText(
            R.id.tvSpeed,
            if (speed.isEmpty()) {
                "--"
            } else {
                "${speed}-剩余时间${uploadProgress.remainTimeStr.ifEmpty {
                    "大于24小时"
                }}"
            }
        )
        // The percentage uses integer division, so 512 of 2048 bytes gives 51200/2048 = 25; a zero
        // total gives 0 instead of dividing by zero.
        holder.getView<ProgressBar>(R.id.progress).progress =
            if (uploadProgress.total == 0L) 0
            else ((uploadProgress.current * 100L) / uploadProgress.total).toInt()
    }

    private fun renderUploadSuccess(holder: BaseViewHolder, data: VO) {
        // Success forces a full bar and clears the speed text, whatever the stored progress says.
        holder.getView<ProgressBar>(R.id.progress).progress = 100
        holder.setText(R.id.tvSpeed, "")
        holder.setText(R.id.tvProgress, "上传完成")
    }

    /**
     * For example, 512 bytes gives 0.50KB, 5000 bytes gives 5KB (4.88 rounded) and 3,000,000 bytes
     * gives 3MB (2.86 rounded).
     */
    private fun getFileSize(size: Long): String {
        return if (size < 1024 * 1024) {
            "${BigDecimal(size * 1.0 / 1024).setScale(
                if (size < 1024) 2 else 0,
                RoundingMode.HALF_UP
            )}KB"
        } else {
            "${BigDecimal(size * 1.0 / 1024 / 1024).setScale(0, RoundingMode.HALF_UP)}MB"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.createChildView(R.layout.view_forensics_upload_centre_list_item, false)
        return BaseViewHolder(view)
    }

    /**
     * Row model: index controls the top spacer, type picks the icon through CategoryType, and
     * progress defaults to an empty UploadProgress, so the speed reads 0KB/s.
     */
    data class VO(
        val index: Int,
        val type: Int,
        val name: String,
        val filePath: String,
        val evidenceId: String,
        // 0 未开始，1上传中，2失败 3 上传成功
        val uploadState: Int = 0,
        val progress: UploadProgress = UploadProgress(),
    )
}
