/*
 * Bundles lat and lng as strings with a name, an integer type, a uuid and a MobileEnvVO.
 */
package cn.dralatia.filoink.baselib.dto

import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO

data class RtmpRequest(
    val lat: String,
    val lng: String,
    val name: String,
    val type: Int,
    val uuid: String,
    val mobileEnvVO: MobileEnvVO)
