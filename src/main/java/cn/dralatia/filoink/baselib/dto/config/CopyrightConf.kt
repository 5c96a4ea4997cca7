/*
 * Holds only non-null strings and numbers; maxSize is the only Double, and the other four numeric
 * fields are Int.
 */
package cn.dralatia.filoink.baselib.dto.config

data class CopyrightConf(
    val feeDescp: String,
    val descp: String,
    val flagFall: Int,
    val flagFallSize: Int,
    val limitDescp: String,
    val maxSize: Double,
    val name: String,
    val overPricing: Int,
    val overPricingUnit: Int,
    val sizeType: String
)
