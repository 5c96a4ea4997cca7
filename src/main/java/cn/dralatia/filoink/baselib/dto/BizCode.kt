/*
 * Integer business result codes: zero means success, plus two verify-amount failure codes.
 */
package cn.dralatia.filoink.baselib.dto

object BizCode {
	const val SUCC = 0
	const val VERIFY_AMOUNT_FAIL = 1032
	const val VERIFY_AMOUNT_FAIL_1 = 13003
}
