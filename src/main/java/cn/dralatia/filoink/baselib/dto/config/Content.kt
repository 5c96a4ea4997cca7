/*
 * Has the same four fields as Calling, and only feeDescp may be null.
 */
package cn.dralatia.filoink.baselib.dto.config

data class Content(
    val descp: String,
    val maxSize: Double,
    val sizeType: String,
    val feeDescp: String?
)
