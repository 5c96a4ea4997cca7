/*
 * Immutable payload carrying the ID of the refunded order.
 */
package cn.dralatia.filoink.event

data class RefundEvent(val orderID: Long)
