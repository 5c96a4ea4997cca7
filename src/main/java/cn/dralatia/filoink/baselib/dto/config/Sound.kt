/*
 * Sound settings, required in FeeRules: description, Double maxSize with its sizeType, and
 * nullable fee text.
 */
package cn.dralatia.filoink.baselib.dto.config

data class Sound(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
