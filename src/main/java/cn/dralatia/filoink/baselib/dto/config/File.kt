/*
 * File settings: a description, a Double maxSize read with its sizeType, and optional fee text.
 */
package cn.dralatia.filoink.baselib.dto.config

data class File(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
