/*
 * Pairs one CheckItems snapshot with an id string.
 */
package cn.dralatia.filoink.baselib.dto.evidence

data class EnvCheckDTO(
    val checkItems: CheckItems,
    val id: String
)
