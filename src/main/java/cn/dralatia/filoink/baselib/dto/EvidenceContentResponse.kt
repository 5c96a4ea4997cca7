package cn.dralatia.filoink.baselib.dto

/**
 * 拉取存证内容
 * @property name String
 * @property content String?
 * @property type Int 内容类型
 * @property url String?
 */
data class EvidenceContentResponse(
	val name: String,
	val content: String?,
	val type: Int,
	val url: String?,
)
