/*
 * Holds the code, password and phone as three required, immutable strings.
 */
package cn.dralatia.filoink.baselib.dto

data class RegisterOrResetRequest (
	val code: String,
	val password: String,
	val phone: String
)
