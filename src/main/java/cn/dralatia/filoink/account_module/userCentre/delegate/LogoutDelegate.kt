/*
 * Renders the logout button row of the list: convert puts VO.title on btn_logout, and a click on
 * the item passes its VO to the onItemClick callback given by the owner.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.View
import android.view.ViewGroup
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LogoutDelegate(private val onItemClick: (VO) -> Unit) :
        BaseItemBinder<LogoutDelegate.VO, BaseViewHolder>() {

    data class VO(
            val title: String
    )

    override fun onClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        onItemClick(data)
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.apply {
            setText(R.id.btn_logout, data.title)
        }
    }

    /**
     * Inflates the logout layout into the parent through createChildView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(R.layout.delegate_user_centre_logout))
    }
}
