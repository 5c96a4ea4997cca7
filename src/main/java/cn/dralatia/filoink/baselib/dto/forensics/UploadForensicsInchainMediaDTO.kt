/*
 * Carries string start and end times, an evidence package hash, a forensics id and the device's
 * MobileEnvVO.
 */
package cn.dralatia.filoink.baselib.dto.forensics

import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO

data class UploadForensicsInchainMediaDTO(
    val endTime: String,
    val evidencePkgHash: String,
    val forensicsId: String,
    val startTime: String,
    val mobileEnvVO: MobileEnvVO
)
