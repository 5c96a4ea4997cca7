/*
 * Bundles latitude and longitude as strings with a name, an Int type and a uuid.
 */
package cn.dralatia.filoink.baselib.dto.forensics

data class StartForensicsDTO(
    val lat: String,
    val lng: String,
    val name: String,
    val type: Int,
    val uuid: String
)
