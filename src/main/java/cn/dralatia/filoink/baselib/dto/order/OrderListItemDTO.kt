package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal

/**
 * Only totalAmount is BigDecimal; surplusCoin and surplusBalance stay strings, so parse them
 * before doing arithmetic.
 */
data class OrderListItemDTO(
    val content: String,//商品名称和数量
    val id: Long,
    val orderNo: String,//订单编号
    val orderStatus: Int,//订单状态
    val payMethod: Int,//付款方式
    val payMethodDesc: String?,//付款方式描述
    val createTimestamp: Long?,//订单创建时间
    val totalAmount: BigDecimal?,//支付总金额
    val isRefund: Boolean?,  //是否已退款
    val orderRefundStatus: Int?,//退款状态
    val surplusCoin: String?,//剩余币量
    val payNo: String?,//支付流水号
    val expireInSeconds: Long,
    val surplusBalance: String?,//剩余余额
)
