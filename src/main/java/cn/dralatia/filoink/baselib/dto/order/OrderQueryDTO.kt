/*
 * Holds an order's id, numeric status code and exact decimal total amount.
 */
package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal

data class OrderQueryDTO(
   val id:Long,
   val orderStatus:Int,
   val totalAmount:BigDecimal
)
