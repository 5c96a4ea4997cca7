package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Consumer
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewForensicsCopyrightFilePickerBinding
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.quickInitAdapter
import com.hhda.widget.recyclerview.v1.setDiffData

/**
 * The copyright form's work files: the button that opens the picker and one CopyrightUploadItemView row per
 * file, with its upload progress and a delete button.
 */
class CopyrightFilePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mBinding: ViewForensicsCopyrightFilePickerBinding = ViewForensicsCopyrightFilePickerBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until onDeleteClick is called; taps on a row's delete button before then do nothing.
     */
    private var mOnDeleteClick: Consumer<CopyrightUploadTaskItemVO>? = null

    val openPickerBtn: View
        get() = mBinding.filePickerBtn

    init {
        mBinding.pickerList.quickInitAdapter()
            .addItemBinder(CopyrightUploadTaskItemVO::class.java, UploadItem(), null)
    }

    fun setData(list: List<CopyrightUploadTaskItemVO>) {
        mBinding.pickerList.setDiffData(list, false)
    }

    fun onDeleteClick(li: Consumer<CopyrightUploadTaskItemVO>) {
        mOnDeleteClick = li
    }

    inner class UploadItem : BaseItemBinder<CopyrightUploadTaskItemVO, BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView = CopyrightUploadItemView(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return BaseViewHolder(itemView)
        }

        override fun convert(holder: BaseViewHolder, data: CopyrightUploadTaskItemVO) {
            val itemView = holder.itemView as CopyrightUploadItemView
            itemView.setFileInfo(data.filePath, data.fileName)
            itemView.setFileSize(data.fileSize)
            // progress is a percentage (0-100), uploadState one of ITask's states
            itemView.showProgress(data.progress.toInt(), data.uploadState)
            itemView.getDeleteBtn().throttleFirstClick {
                mOnDeleteClick?.accept(data)
            }
        }
    }
}
