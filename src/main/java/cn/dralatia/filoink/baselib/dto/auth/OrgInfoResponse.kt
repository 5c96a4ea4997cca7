package cn.dralatia.filoink.baselib.dto.auth

/**
 * The company details submitted last (the fields of OrgVerifyRequest); all null before any.
 */
data class OrgInfoResponse(
    val orgName: String? = null,
    val orgNumber: String? = null,
    val cardNo: String? = null,
    val orgLegalName: String? = null,
    val orgLegalNationality: Int? = null,
    val bankName: String? = null,
    val subbranchName: String? = null,
    val bankProvince: String? = null,
    val bankCity: String? = null,
    val cnapsCode: String? = null
)
