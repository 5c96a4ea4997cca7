/*
 * Wraps one String number in a data class, giving value equality.
 */
package cn.dralatia.filoink.baselib.dto

data class CopyrightId(
	val number: String
)
