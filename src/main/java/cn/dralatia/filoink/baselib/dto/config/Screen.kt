/*
 * Screen settings, required in FeeRules: description, maxSize interpreted through sizeType, and
 * optional fee text.
 */
package cn.dralatia.filoink.baselib.dto.config

data class Screen(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
