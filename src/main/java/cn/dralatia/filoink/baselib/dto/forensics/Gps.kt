/*
 * Holds a location as a formatted address, a latitude-longitude description, and latitude and
 * longitude kept as strings.
 */
package cn.dralatia.filoink.baselib.dto.forensics

data class Gps(
    val formattedAddress: String,
    val latAndLngDesc: String,
    val lat: String,
    val lng: String
)
