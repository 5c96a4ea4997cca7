/*
 * Single-field data class; selectedServicePack is nullable, so readers must handle null.
 */
package cn.dralatia.filoink.baselib.dto

data class ConfirmationsData(
	val selectedServicePack: Int?
)
