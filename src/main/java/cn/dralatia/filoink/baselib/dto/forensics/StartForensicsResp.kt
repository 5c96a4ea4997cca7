/*
 * Pairs a forensics id with a nested Gps value that holds the address and coordinates.
 */
package cn.dralatia.filoink.baselib.dto.forensics

data class StartForensicsResp(
    val forensicsId: String,
    val gps: Gps
)
