/*
 * Order payment state codes, which start at 1 rather than 0.
 */
package cn.dralatia.filoink.baselib.constants.order

object OrderStatus {
    const val UN_PAID =  1 // 待付款
    const val PAY_SUCC = 2 // 已付款
    const val ORDER_CLOSE = 3 // 订单关闭
}
