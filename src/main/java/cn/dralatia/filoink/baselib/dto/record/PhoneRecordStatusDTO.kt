/*
 * Wraps a single integer status value for a phone record.
 */
package cn.dralatia.filoink.baselib.dto.record

data class PhoneRecordStatusDTO(
    val status: Int
)
