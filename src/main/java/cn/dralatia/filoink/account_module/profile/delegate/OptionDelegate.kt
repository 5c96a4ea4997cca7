/*
 * Renders one generic profile option row with an icon, a title and an optional right-side label.
 * When the row is tapped, the whole VO goes to the onItemClick callback that the owner passes in.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OptionDelegate(
    private val onItemClick: (VO) -> Unit
) : BaseQuickClickBinder<OptionDelegate.VO, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.apply {
            setImageResource(R.id.iv_icon, data.icon)
            setText(com.tamsiree.rxpay.R.id.tv_title, data.title)
            setText(R.id.tv_right_label, data.rightContent)
        }
    }

    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onQuickClick(holder, view, data, position)
        // Runs after the base handling. This binder never reads path or tag itself, so acting on
        // them is left to the callback.
        onItemClick(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = parent.createChildView(R.layout.delegate_profile_option, false)
        return BaseViewHolder(itemView)
    }

    data class VO(
        @DrawableRes
        val icon: Int,
        val title: String,
        val path: String,
        val rightContent: String? = null,
        val tag: String = ""
    ) : ItemVO {

        /**
         * Both checks use full data-class equality, so a change in any field, including tag, makes
         * the row count as a different item rather than an updated one.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }
}
