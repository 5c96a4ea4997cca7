/*
 * Binds a selectable coin package card in a list, showing its price and an optional activity tag.
 * The caller builds each VO with its selection state and goods item. onClick hands the tapped VO
 * back through onItemClick, so selection changes and rebinding belong to the caller. convert sets
 * every visual state in both branches because holders are reused across items.
 */
package cn.dralatia.filoink.account_module.invest.list

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.order.OrderGoodsListItem
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.ext.dp2px
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import java.math.BigDecimal
import java.text.DecimalFormat

class InvestCoinItem(val onItemClick: Consumer<VO>) : BaseItemBinder<InvestCoinItem.VO, BaseViewHolder>() {

    data class VO(
        val isSelect: Boolean,
        val goodsItem: OrderGoodsListItem
    )


    override fun onClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onClick(holder, view, data, position)
        onItemClick.accept(data)
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        val container = holder.getView<QMUIConstraintLayout>(R.id.coinContainer)
        container.radius = 8.dp2px()
        container.setBorderWidth(1.dp2px())
        holder.setGone(R.id.itemSelTag, !data.isSelect)
        if (data.isSelect) {
            container.setBackgroundColor(Color.parseColor("#80FFF5E1"))
            container.setBorderColor(Color.parseColor("#C29F55"))
        } else {
            container.setBorderColor(Color.parseColor("#E6E6E6"))
            container.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        }

        holder.setText(R.id.tvCoinNum, data.goodsItem.singleProductNum.toString())
        // A discount applies only when both prices exist and the activity price is strictly lower.
        // BigDecimal comparison uses compareTo, so 6.0 against 6.00 counts as equal and only the
        // original price is shown.
        val isActivity = data.goodsItem.activityPrice != null
                && data.goodsItem.originalPrice != null
                && data.goodsItem.activityPrice!! < data.goodsItem.originalPrice!!
        if (!isActivity) {
            holder.setGone(R.id.tvPrice2, true)
            holder.setText(R.id.tvPrice, formatPrice(data.goodsItem.originalPrice))
        } else {
            // For example, an activity price of 6 and an original price of 8 show ¥ 6.00 as the
            // main price, with ¥ 8.00 struck through in tvPrice2.
            holder.setGone(R.id.tvPrice2, false)
            holder.setText(R.id.tvPrice, formatPrice(data.goodsItem.activityPrice))
            holder.setText(R.id.tvPrice2,formatPrice(data.goodsItem.originalPrice))
            // Assigning flags replaces the paint's existing flags with strike-through plus
            // anti-aliasing.
            holder.getView<TextView>(R.id.tvPrice2).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        showActivityTag(holder, data)
    }

    private fun showActivityTag(holder: BaseViewHolder, data: VO) {
        // 活动标签
        val isShowActivity = !data.goodsItem.activityRemark.isNullOrEmpty()
        if (isShowActivity) {
            holder.setVisible(R.id.tvActivityTag, true)
            holder.getView<TextView>(R.id.tvActivityTag).text = data.goodsItem.activityRemark
        } else {
            holder.setGone(R.id.tvActivityTag, true)
        }
        // 容器的marginTop，标签显示时
        val container = holder.getView<ViewGroup>(R.id.coinContainer)
        // The card is offset by 8dp only while the tag is shown. Otherwise the margin is reset to
        // 0, so a reused holder drops any earlier offset.
        val containerMarginTop = if(isShowActivity) 8.dp2px() else 0.dp2px()
        // 容器设置top距离
        val params = container.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = containerMarginTop
            container.layoutParams = params
        }
    }

    private fun formatPrice(price: BigDecimal?): String {
        if (price == null) return ""
        // Null becomes an empty string. Any other value is shown with two decimals using
        // DecimalFormat's default half-even rounding, so 12.5 becomes ¥ 12.50.
        return "¥ ${DecimalFormat("0.00").format(price)}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh = BaseViewHolder(parent.createChildView(R.layout.view_invest_coin_item, false))
        val params = vh.itemView.layoutParams
        // The 20dp side margins and 12dp top margin are applied only when the item's layout params
        // are RecyclerView.LayoutParams.
        if (params is RecyclerView.LayoutParams) {
            params.leftMargin = 20.dp2px()
            params.rightMargin = 20.dp2px()
            params.topMargin = 12.dp2px()
        }
        return vh
    }
}
