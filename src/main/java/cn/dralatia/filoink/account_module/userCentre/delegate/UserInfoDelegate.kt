/*
 * Binds the profile header: the avatar is loaded from VO.url with the default avatar as
 * placeholder and error image, next to the user name. Taps on the edit-name button and the avatar,
 * registered in init, go to the userName and avatar callbacks, but only when the stored role state
 * is not sub.
 */
package cn.dralatia.filoink.account_module.userCentre.delegate

import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.imageview.QuCircleImageView
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.createChildView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserInfoDelegate(
        private val userName: (VO) -> Unit,
        private val avatar: (VO) -> Unit
) : BaseItemBinder<UserInfoDelegate.VO, BaseViewHolder>() {

    data class VO(
            val username: String,
            val url: String
    ) : ItemVO {
        /**
         * Both checks use data-class equality, so a changed username or url counts as a different
         * item rather than an updated one.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }

    init {
        addChildClickViewIds(R.id.btn_edit_user_name, R.id.iv_avatar)
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        // The role is read from SpfDelight at click time, so a role change applies to rows that
        // are already bound.
        if (SpfDelight.INSTANCE.state.roleState.isSub.not()) {
            when (view.id) {
                R.id.btn_edit_user_name -> userName(data)
                R.id.iv_avatar -> avatar(data)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.getView<QuCircleImageView>(R.id.iv_avatar).render(data.url, placeHolderId = R.drawable.icon_def_avatar, errorHolderId = R.drawable.icon_def_avatar)
        holder.setText(R.id.tv_user_name, data.username)
        // For sub roles the edit button's label is cleared.
        if (SpfDelight.INSTANCE.state.roleState.isSub) {
            holder.setText(R.id.btn_edit_user_name, "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(R.layout.delegate_user_info_profile, false))
    }

}
