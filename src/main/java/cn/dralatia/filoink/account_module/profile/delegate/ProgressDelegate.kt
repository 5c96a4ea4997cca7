/*
 * Shows a usage row. The VO turns a used count and a total into a whole-number percentage and a
 * text label. Convert then pushes that percentage and the VO's colour onto a QuProgressbar.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.view.ViewGroup
import androidx.annotation.ColorInt
import cn.dralatia.android.quuikit.progressbar.QuProgressbar
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.utils.createChildView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R
import kotlin.math.floor
import kotlin.math.max

class ProgressDelegate : BaseItemBinder<ProgressDelegate.VO, BaseViewHolder>() {

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.apply {
            setText(R.id.tv_title, data.title)
            setText(cn.dralatia.filoink.R.id.tv_used, data.info)
            getView<QuProgressbar>(cn.dralatia.filoink.R.id.progress_bar).setProgress(data.progress)
            getView<QuProgressbar>(cn.dralatia.filoink.R.id.progress_bar).setProgressColor(data.reachedColor)
            LogUtils.d(data, data.progress)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = parent.createChildView(cn.dralatia.filoink.R.layout.delegate_profile_progressbar, false)
        return BaseViewHolder(itemView)
    }

    data class VO(
        val title: String,
        val used: Long,
        val total: Long,
        @ColorInt
        val reachedColor: Int
    ) : ItemVO {

        val progress: Int
            get() = if (total == 0L) 0 else max(floor(used.toDouble() / total * 100).toInt(), 1)

        val info: String
            get() = "已用 ${used}次/${total}次"

        /**
         * Full equality, so a change in any field counts as a new item.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }
}
