/*
 * Holds a description, a Double maximum size, its size type and optional fee text.
 */
package cn.dralatia.filoink.baselib.dto.config

data class Calling(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
