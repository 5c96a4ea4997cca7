/*
 * Pairs one file response with location strings, name, property type and an optional uuid.
 */
package cn.dralatia.filoink.baselib.dto.evidence

import cn.dralatia.filoink.baselib.dto.FileResponse

data class AddCopyrightEvidenceDTO(
    val file: FileResponse,
    val lat: String,
    val lng: String,
    val name: String,
    val propertyType: Int,
    val uuid: String?
)
