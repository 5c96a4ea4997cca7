/*
 * Data class wrapping one non-null requesterPublicIp string value.
 */
package cn.dralatia.filoink.baselib.dto.utils

data class PublicIPDTO(val requesterPublicIp: String)
