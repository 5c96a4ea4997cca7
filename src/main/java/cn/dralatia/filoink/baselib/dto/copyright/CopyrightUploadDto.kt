/*
 * Groups uploaded files, a name, property type and chosen service pack with its optional price.
 */
package cn.dralatia.filoink.baselib.dto.copyright

import cn.dralatia.filoink.baselib.dto.UploadFileInfo
import java.math.BigDecimal

data class CopyrightUploadDto(
    val files: List<UploadFileInfo>,
    val name: String,
    val propertyType: Int,
    val selectedServicePack: Int,
    val selectedServicePackPrice: BigDecimal?
)
