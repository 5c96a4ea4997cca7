/*
 * Groups nullable address, gps and uuid strings; ForensicsDetailResponse nests it as deviceInfo.
 */
package cn.dralatia.filoink.baselib.dto

data class ForensicsDeviceInfo(
  val address: String?,
  val gps: String?,
  val uuid: String?,
)
