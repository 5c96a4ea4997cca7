/*
 * Carries an id and an integer type as a plain value pair.
 */
package cn.dralatia.filoink.baselib.dto.evidence

data class CheckCommandDTO(
    val id: String,
    val type: Int
)
