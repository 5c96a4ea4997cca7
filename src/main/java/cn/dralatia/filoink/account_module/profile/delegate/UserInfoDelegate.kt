/*
 * Binds the profile header row: avatar, user name and an auth badge. A tap anywhere on the row
 * hands the whole ProfileVO to the constructor callback. The global isSub role flag from
 * SpfDelight is read both in convert and in the VO's authIcon. So the same VO fills different
 * views and picks different badges depending on the stored role at bind time.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.constants.ProfileAuthState
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.ext.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserInfoDelegate(private val onItemClick: (ProfileVO) -> Unit) : BaseItemBinder<UserInfoDelegate.ProfileVO, BaseViewHolder>() {
    override fun onClick(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, view: View, data: ProfileVO, position: Int) {
        // Overrides the binder's item click directly with no base call, so the callback is the
        // only tap handling.
        onItemClick(data)
    }
    override fun convert(holder: BaseViewHolder, data: ProfileVO) {
        val itemView = holder.itemView
        // A fresh top-to-bottom gradient becomes the row background on every bind.
        val shape = GradientDrawable()
        shape.colors = intArrayOf(Color.parseColor("#293684EB"), Color.parseColor("#003684EB"))
        shape.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        itemView.background = shape;

        // The avatar is loaded at 54 dp and cropped to a circle. It is replaced by icon_def_avatar
        // when the load fails.
        Glide.with(holder.getView<View>(R.id.iv_avatar))
            .load(data.imageUrl)
            .override(54.dp2px())
            .transform(CircleCrop())
            .error(R.drawable.icon_def_avatar)
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        holder.setText(com.tamsiree.rxpay.R.id.tv_title, data.userName)
        // Sub accounts get the team name in the toUserCenter text and the badge in sub_auth_state.
        // Main accounts get the badge in iv_auth_state only.
        if (SpfDelight.INSTANCE.state.roleState.isSub) {
            holder.setText(R.id.toUserCenter, "所属团队:${data.orgName}")
            holder.setImageResource(R.id.sub_auth_state, data.authIcon)
        } else {
            holder.setImageResource(R.id.iv_auth_state, data.authIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = parent.createChildView(R.layout.delegate_profile_userinfo)
        return BaseViewHolder(itemView)
    }

    data class ProfileVO(
        val imageUrl: String,
        val userName: String,
        val profileAuthType: Int,   // 1 个人或2 企业
        val profileAuthStatus: Int, // 1 审核中,2 已通过
        val orgName: String
    ) {

        @get:DrawableRes
        val authIcon: Int
            get() {
                if (SpfDelight.INSTANCE.state.roleState.isSub) {
                    //下级账户
                    return if (profileAuthType == AuthType.TYPE_PERSON) {
                        R.drawable.sub_grrz
                    } else {
                        R.drawable.sub_qyrz
                    }
                } else {
                    // For main accounts, STATUS_CERT_SUC gives tag_grrz for a person and tag_qyrz
                    // for a company. A company in STATUS_CERTING gets tag_rzz. Every other
                    // combination, including an unknown type, falls back to tag_wrz.
                    return if (profileAuthType == AuthType.TYPE_PERSON) {
                        if (profileAuthStatus == ProfileAuthState.STATUS_CERT_SUC) {
                            R.drawable.tag_grrz
                        } else {
                            R.drawable.tag_wrz
                        }
                    } else if (profileAuthType == AuthType.TYPE_COMPANY) {
                        if (profileAuthStatus == ProfileAuthState.STATUS_CERT_SUC) {
                            R.drawable.tag_qyrz
                        } else if (profileAuthStatus == ProfileAuthState.STATUS_CERTING) {
                            R.drawable.tag_rzz
                        } else {
                            R.drawable.tag_wrz
                        }
                    } else {
                        R.drawable.tag_wrz
                    }
                }

            }

    }
}
