/*
 * evidenceFileNo and url are always required, while hash and name may be null.
 */
package cn.dralatia.filoink.baselib.dto

data class UploadFileInfo (
	val evidenceFileNo: String,
	val hash: String?,
	val name: String?,
	val url: String
)
