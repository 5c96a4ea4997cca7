/*
 * Binds one label/value row of the user-centre list from a VO: title, content text and colour, and
 * an optional arrow. Clicking the row hands the VO to itemClick. tagName identifies the row, as
 * clearCache in the view model finds the cache row by it.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import cn.dralatia.filoink.baselib.utils.createChildView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

class UserCentreLabelDelegate(val itemClick: (VO) -> Unit) : BaseItemBinder<UserCentreLabelDelegate.VO, BaseViewHolder>() {

    data class VO(
            val tagName: String,
            val showArrow: Boolean,
            val labelName: String,
            val content: String,
            val contentColor: Int = Color.parseColor("#999999")
    )

    override fun onClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        itemClick(data)
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.apply {
            setText(R.id.tv_title, data.labelName)
            setText(R.id.tv_content, data.content)
            setTextColor(R.id.tv_content, data.contentColor)
            // The arrow is hidden when showArrow is false and shown otherwise.
            setGone(cn.dralatia.filoink.R.id.iv_arrow, data.showArrow.not())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(cn.dralatia.filoink.R.layout.delegate_user_centre_item))
    }

}
