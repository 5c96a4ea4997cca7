/*
 * Binds a generic detail row with a title, an optional badge image, content text and an optional
 * right arrow. A tap anywhere on the row reaches onClick, which passes the row's VO to
 * onItemClick. convert refreshes the row's parts from that VO on each bind.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.android.quuikit.imageview.QuRoundImageView
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

class LabelItem(
    private val onItemClick: (VO) -> Unit
) :
    BaseItemBinder<LabelItem.VO, BaseViewHolder>() {

    override fun onClick(
        holder: BaseViewHolder,
        view: View,
        data: VO,
        position: Int
    ) {
        onItemClick(data)
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        // tv_title and tv_content resolve through the imported R class. The other ids and the
        // layout use fully qualified R classes.
        holder.setText(R.id.tv_title, data.title)

        // The badge is rendered only when imageUrl is non-null.
        data.imageUrl?.let {
            holder.getView<QuRoundImageView>(cn.dralatia.filoink.R.id.iv_badge).render(it)
        }

        // A null content is shown as empty text.
        holder.setText(R.id.tv_content, data.content ?: "")
        // The arrow is drawn from a copy of Icons.ARROW_RIGHT with its colour replaced.
        holder.getView<QuIconView>(cn.dralatia.filoink.R.id.icon_arrow).icon(
            Icons.ARROW_RIGHT.copy(
                color = Color.parseColor(
                    "#cccccc"
                )
            )
        )
        // Both flags are inverted for setGone: showArrow = false or showDivider = false hides that
        // view.
        holder.setGone(cn.dralatia.filoink.R.id.icon_arrow, !data.showArrow)
        holder.setGone(cn.dralatia.android.quuikit.R.id.divider, !data.showDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(
            parent.createChildView(
                cn.dralatia.filoink.R.layout.evidence_detail_delegate_item,
                false
            )
        )

    data class VO(
        val title: String = "",
        val imageUrl: String? = null,
        val certUrl: String? = null,
        val content: CharSequence? = "",
        val showArrow: Boolean = false,
        val showDivider: Boolean = true,
        val contentColor: Int = Color.parseColor("#999999")
    ) : ItemVO
}
