/*
 * Pairs a code with a phone; generated equality compares both strings.
 */
package cn.dralatia.filoink.baselib.dto

data class VerifySmsCodeRequest (
	val code: String,
	val phone: String
)
