/*
 * Holds the details of one evidence record; every field is nullable except the Booleans
 * notarizeStatus and dataCertIsFree, so callers must null-check the rest.
 */
package cn.dralatia.filoink.baselib.dto

/**
 * Generated equals compares all properties, including servicePack, which relies on
 * ConfirmationsData's own equality.
 */
data class EvidenceDetailResponse(
        val belongsTo: String?,
        val content: String?,
        val eviTime: Long?,
        val evidenceHash: String?,
        val evidenceId: String?,
        val evidenceName: String?,
        val notarizeFee: String?,
        val notarizeLogo: String?,
        val notarizeName: String?,
        val notarizeStatus: Boolean,
        val notarizeTime: Long?,
        val origin: Int?,
        val originName: String?,
        val status: Int?,
        val time: Long?,
        val txHash: String?,
        val type: Int?,
        val url: String?,
        val dataCertIsFree: Boolean,
        val propertyType: Int?,
        val servicePack: ConfirmationsData?
)
