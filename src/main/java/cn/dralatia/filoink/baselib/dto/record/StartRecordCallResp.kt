/*
 * Pairs a call id with its calling number; both are non-null strings.
 */
package cn.dralatia.filoink.baselib.dto.record

data class StartRecordCallResp(
    val callId: String,
    val callingNumber: String
)
