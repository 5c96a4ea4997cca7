package cn.dralatia.filoink.baselib.dto

/**
 * 返回 DataConfirm Url
 * @property hasCert Boolean
 * @property url String?
 */
data class DataConfirmURLDTO(
	val hasCert: Boolean,
	val url: String?
)
