/*
 * Carries a single order number string as an immutable data value.
 */
package cn.dralatia.filoink.baselib.dto.order

data class PayOrderDTO(
    val orderNo: String,
)
