package cn.dralatia.filoink.baselib.dto.config

import java.math.BigDecimal

/**
 * Fee amounts are nullable BigDecimals, so check each for null before doing arithmetic.
 */
data class CopyrightFee(
    val discountEndTime: Long,
    val flagFall: BigDecimal?,
    val flagFallOff: BigDecimal?,
    val flagFallSize: BigDecimal?,
    val name: String,
    val feeDescp: String?,
    val sizeType: String
)
