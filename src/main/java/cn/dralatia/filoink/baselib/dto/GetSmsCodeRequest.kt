/*
 * Carries a non-null phone and an integer type, both required at construction.
 */
package cn.dralatia.filoink.baselib.dto

data class GetSmsCodeRequest(
  val phone: String,
  val type: Int,
)
