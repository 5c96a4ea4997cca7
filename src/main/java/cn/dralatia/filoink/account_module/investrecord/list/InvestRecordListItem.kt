/*
 * Binds one row of the investment record list from a VO that holds an order DTO, a flag for
 * showing the month header, and that row's countdown timer. convert chooses one of three layouts:
 * refund states, awaiting payment (orderStatus 3) with a live countdown, or paid/cancelled.
 * Afterwards it shows the refunded amount if the refund is done. onCreateViewHolder saves the
 * layout's default text colours in view tags so convert can restore them when a holder is reused.
 * Clicks on the two buttons go to the constructor consumers, and updateList fires when a countdown
 * ends.
 */
package cn.dralatia.filoink.account_module.investrecord.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.util.Consumer

import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.order.OrderRefundStatus
import cn.dralatia.filoink.baselib.dto.order.OrderListItemDTO
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 投资记录列表使用的 BaseQuickClickBinder
 */
class InvestRecordListItem(
    private val onRefundClick: Consumer<VO>,
    private val payNowClick: Consumer<VO>,
    val updateList: Consumer<VO>
) :
    BaseQuickClickBinder<InvestRecordListItem.VO, BaseViewHolder>() {

    /**
     * Registering these ids makes the base binder route their clicks to onChildQuickClick.
     */
    init {
        addChildClickViewIds(R.id.tvRefund)
        addChildClickViewIds(R.id.tvPayNow)
    }


    override fun onChildQuickClick(
        holder: BaseViewHolder,
        view: View,
        data: VO,
        position: Int
    ) {
        super.onChildQuickClick(holder, view, data, position)
        val orderItem = data.orderItem
        val refundStatus = orderItem.orderRefundStatus
        // Refund clicks are forwarded only for statuses 0 and 1 on refund orders, the same cases
        // convert shows as "申请退款" with an arrow; in-progress and done labels ignore clicks.
        val isRefundBtnEnable = (refundStatus == 0 || refundStatus == 1)

        if (view.id == R.id.tvRefund && orderItem.isRefund == true && isRefundBtnEnable) {
            onRefundClick.accept(data)
        }

        // No status check here; convert keeps tvPayNow visible only in the orderStatus 3 branch.
        if (view.id == R.id.tvPayNow) {
            payNowClick.accept(data)
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setGone(R.id.tvDate, !data.needHeader)

        val orderItem = data.orderItem
        holder.setText(R.id.tvCoinNum, data.orderItem.content)
        holder.setText(R.id.tvPrice, "￥${orderItem.totalAmount}")
        holder.setText(R.id.tvPayNow, "立即支付")
        // Restores the colours captured in onCreateViewHolder, because the paid and cancelled
        // branches recolour these views and a reused holder would keep that colour.
        holder.getView<TextView>(R.id.tvCoinNum).let { v -> (v.tag as? ColorStateList)?.let { v.setTextColor(it) } }
        holder.getView<TextView>(R.id.tvPrice).let { v -> (v.tag as? ColorStateList)?.let { v.setTextColor(it) } }

        // A null createTimestamp leaves both the header and the detail date empty.
        val orderDate = orderItem.createTimestamp?.let {
            val yyyy_MM_dd = it.format("yyyy-MM-dd HH:mm:ss")
            val headerDate = it.format("yyyy年MM月")
            Pair(yyyy_MM_dd, headerDate)
        } ?: Pair("", "")

        holder.setText(R.id.tvDate, orderDate.second) // 月份
        holder.setText(R.id.tvOrderDate, orderDate.first) // 详细日期
        holder.setText(R.id.tvOrderID, "订单号：${orderItem.orderNo}")

        // 订单状态（订单支付成功，退款成功， 待支付 --- 展示的位置也不同）
        val tvRefund = holder.getView<TextView>(R.id.tvRefund)
        // Records which VO this view currently shows; onTick compares it by identity so a timer
        // from an earlier binding stops writing into a recycled view.
        tvRefund.tag = data
        // 重置下图片（复用的时候）
        tvRefund.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0)

        if (orderItem.isRefund == true) { // 退款相关状态
            holder.setGone(R.id.tvPayNow, true)
            holder.setGone(R.id.tvRefund, false)
            val refundStatus = orderItem.orderRefundStatus
            when (refundStatus) {
                0, 1 -> {
                    tvRefund.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_invest_record_refund_arrow,
                        0
                    )
                    holder.setText(R.id.tvRefund, "申请退款")
                    holder.setTextColor(R.id.tvRefund, Color.parseColor("#2D7FEB"))
                }
                OrderRefundStatus.REFUND_ING -> {
                    holder.setText(R.id.tvRefund, "退款中")
                    holder.setTextColor(R.id.tvRefund, Color.parseColor("#F79D08"))
                }
                OrderRefundStatus.REFUND_DONE -> {
                    holder.setText(R.id.tvRefund, "退款成功")
                    holder.setTextColor(R.id.tvRefund, Color.parseColor("#999999"))
                }
            }
        } else if (orderItem.orderStatus == 3) { // 构建即支付订单
            holder.setGone(R.id.tvPayNow, false)

            // tvCoinNum is not recoloured here, so it keeps the default restored above.
            holder.setTextColor(R.id.tvRefund, Color.parseColor("#FF5859"))
            holder.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.textSecondaryColor))

            // A null payNo makes this test false, so the countdown branch also runs when payNo is
            // null.
            if (orderItem.payNo?.isEmpty() == true) { // 等待下支付链接
                holder.setText(R.id.tvRefund, "待支付")
            } else {
                // 展示倒计时
                holder.setText(R.id.tvRefund, "待支付")

                // 取消旧的
                data.timer?.cancel()

                // 1. 展示倒计时
                val expireTime = orderItem.expireInSeconds * 1000
                // Example: expireInSeconds 125 gives 125000 ms with one tick per second; a tick at
                // 125000 ms shows "待支付 剩余 02:05".
                data.timer = object : CountDownTimer(expireTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (tvRefund.tag !== data) return
                        val restSeconds = millisUntilFinished / 1000
                        val minutes = restSeconds / 60
                        val seconds = restSeconds % 60

                        holder.setText(
                            R.id.tvRefund,
                            "待支付 剩余 ${timeFormat(minutes)}:${timeFormat(seconds)}"
                        )
                    }

                    // No tag check here, so the refresh request fires even if the view now shows
                    // another item.
                    override fun onFinish() {
                        // 2. 倒计时结束刷新页面-->重新拉取
                        updateList.accept(data)
                    }
                }
                data.timer?.start()
            }

        } else {
            holder.setGone(R.id.tvPayNow, true)
            // Any status that is neither 3 nor 2 is shown as cancelled.
            if (orderItem.orderStatus == 2) {
                holder.setText(R.id.tvRefund, "支付成功")
                holder.setTextColor(R.id.tvRefund, Color.parseColor("#16BB83"))

                holder.setTextColor(R.id.tvCoinNum, ColorUtils.getColor(R.color.textSecondaryColor))
                holder.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.textSecondaryColor))
            } else {
                holder.setText(R.id.tvRefund, "已取消")
                holder.setTextColor(R.id.tvRefund, Color.parseColor("#999999"))

                holder.setTextColor(R.id.tvCoinNum, Color.parseColor("#999999"))
                holder.setTextColor(R.id.tvPrice, Color.parseColor("#999999"))
            }
        }

        // 退款成功余额
        if (orderItem.orderRefundStatus != OrderRefundStatus.REFUND_DONE) {
            // The refunded amount line depends only on refund status, independent of the branch
            // above.
            holder.setGone(R.id.tvRefundAmount, true)
        } else {
            holder.setGone(R.id.tvRefundAmount, false)
            holder.setText(R.id.tvRefundAmount, "已退款(￥${orderItem.surplusBalance})")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(R.layout.invest_record_list_item, false)).apply {
            // The tag holds the layout's original ColorStateList, which convert reapplies on every
            // bind.
            getView<TextView>(R.id.tvCoinNum).let { it.tag = it.textColors }
            getView<TextView>(R.id.tvPrice).let { it.tag = it.textColors }
        }
    }

    /**
     * timer is mutable and owned by the data item, so it survives view recycling; convert replaces
     * it on each bind in the countdown branch.
     */
    data class VO(
        val needHeader: Boolean,
        val orderItem: OrderListItemDTO,
        var timer: CountDownTimer?
    )

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12".
     */
    private fun timeFormat(time: Long) = if (time < 10) "0$time" else time.toString()
}
