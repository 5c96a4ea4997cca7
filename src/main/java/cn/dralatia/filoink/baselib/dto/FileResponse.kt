/*
 * Describes a file by hash, name, numeric type and url; EvidenceRequest can carry one.
 */
package cn.dralatia.filoink.baselib.dto

data class FileResponse(
    val hash:String,
    val name:String,
    val type:Int,
    val url:String
)
