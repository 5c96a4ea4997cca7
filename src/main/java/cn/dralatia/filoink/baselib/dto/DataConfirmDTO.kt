package cn.dralatia.filoink.baselib.dto

/**
 * 获取 DataConfirmURL 参数
 * @property id String
 * @property type Int
 */
data class DataConfirmDTO(
	val id: String,
	val type: Int
)
