/*
 * Holds one phone record entry; time is optional and defaults to null.
 */
package cn.dralatia.filoink.baselib.dto.record

data class PhoneRecordListVO(
    val id: String,
    val success: Boolean,
    val number: String,
    val time: Long? = null
)
