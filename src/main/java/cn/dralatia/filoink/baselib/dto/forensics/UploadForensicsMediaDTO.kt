/*
 * Has the in-chain upload's shape but carries a file URL where that one holds a package hash.
 */
package cn.dralatia.filoink.baselib.dto.forensics

import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO

data class UploadForensicsMediaDTO(
    val endTime: String,
    val fileUrl: String,
    val forensicsId: String,
    val startTime: String,
    val mobileEnvVO: MobileEnvVO
)
