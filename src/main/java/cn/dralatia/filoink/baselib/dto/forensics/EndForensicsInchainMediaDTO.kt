/*
 * Pairs a forensics id with an evidence package URL, both held as plain strings.
 */
package cn.dralatia.filoink.baselib.dto.forensics

data class EndForensicsInchainMediaDTO(
    val forensicsId: String,
    val evidencePkgUrl: String
)
