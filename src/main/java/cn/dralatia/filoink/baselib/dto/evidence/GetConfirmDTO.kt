/*
 * Holds three strings: evidence primary type, id and confirmation type.
 */
package cn.dralatia.filoink.baselib.dto.evidence

data class GetConfirmDTO(
    val evidencePrimaryType: String,
    val id: String,
    val confirmationType: String
)
