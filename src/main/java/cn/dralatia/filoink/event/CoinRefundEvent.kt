/*
 * Holds the string key that names the coin refund event.
 */
package cn.dralatia.filoink.event

object CoinRefundEvent {
    const val Refund_Event = "Refund_Event"
}
