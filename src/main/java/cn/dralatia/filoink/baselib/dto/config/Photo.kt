/*
 * Photo settings with the same shape as File: descp, maxSize paired with sizeType, nullable
 * feeDescp.
 */
package cn.dralatia.filoink.baselib.dto.config

data class Photo(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
