/*
 * Bundles the number to call with optional uuid, lat and lng strings and a required MobileEnvVO.
 */
package cn.dralatia.filoink.baselib.dto.record

import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO

data class StartRecordCallDTO(
    val calledNumber: String,
    val uuid: String?,
    val lat: String?,
    val lng: String?,
    val mobileEnvVO: MobileEnvVO
)
