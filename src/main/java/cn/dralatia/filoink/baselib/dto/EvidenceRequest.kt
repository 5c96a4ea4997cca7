package cn.dralatia.filoink.baselib.dto

import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO

/**
 * 创建存证的请求
 */
data class EvidenceRequest(
    val name:String?,
    val file:FileResponse? = null,
    val content:String?=null,
    val type:Int,
    val share:List<String> = emptyList(),
    val uuid:String,
    val lat:String,
    val lng:String,
    val mobileEnvVO: MobileEnvVO,
    val photoTime: Long?
)
