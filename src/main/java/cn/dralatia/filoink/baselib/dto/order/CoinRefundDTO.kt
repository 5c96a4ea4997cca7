/*
 * Holds the order ID for a coin refund; equality compares orderId alone.
 */
package cn.dralatia.filoink.baselib.dto.order

data class CoinRefundDTO (
        val orderId : Long
)
