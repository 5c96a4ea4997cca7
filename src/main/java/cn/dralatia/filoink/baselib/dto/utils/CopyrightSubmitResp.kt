/*
 * Data class wrapping one non-null evidenceId string value.
 */
package cn.dralatia.filoink.baselib.dto.utils

data class CopyrightSubmitResp(val evidenceId: String)
