package cn.dralatia.filoink.baselib.dto

/**
 *
 * @property type Int 用户类型
 * @property status Int 认证状态
 * @property name String 姓名/企业名
 * @property code String 身份证号 / 企业码 / 企业开户银行
 * @property msg String 认证失败原因
 */
data class AuthInfoResponse(
	val type: Int,
	val status: Int,
	val name: String,
	val code: String,
	val msg: String,
)
