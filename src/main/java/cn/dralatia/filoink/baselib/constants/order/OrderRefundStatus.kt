/*
 * Refund state codes for an order, ranging from not refundable to refunded.
 */
package cn.dralatia.filoink.baselib.constants.order

object OrderRefundStatus {
    const val CANT_REFUND = 0 // 不可退款
    const val WAIT_REFUND =  1 // 待退款
    const val REFUND_ING = 2 // 退款中
    const val REFUND_DONE = 3 // 已退款

}
