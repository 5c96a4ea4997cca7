/*
 * Describes a video limit: text, maximum size, size unit and optional fee text.
 */
package cn.dralatia.filoink.baselib.dto.config

data class Video(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
