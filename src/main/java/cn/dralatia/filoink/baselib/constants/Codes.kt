/*
 * Integer result codes, each named for the condition it signals.
 */
package cn.dralatia.filoink.baselib.constants

object Codes {
    // 未登录
    const val TOKEN_FORMAT_ERROR = 9009

    // 用户信息不匹配
    const val TOKEN_INVALID = 9010

    // 用户未认证
    const val TOKEN_INVALID1 = 9011

    // 用户不存在
    const val TOKEN_NOT_FOUND = 9013

    // 未实名认证
    const val UN_AUTH = 1010

    // 余额不足
    const val BALANCE_NOT_ENOUGH_1 = 3003
    /**
     * This code means the same as the one above, so a balance check has to accept both 3003 and
     * 3102.
     */
    const val BALANCE_NOT_ENOUGH_2 = 3102

    // 正在认证
    const val IS_AUTHING = 1021

    // 认证失败
    const val AUTH_FAIL = 1020

    // 内部错误
    const val INTERNAL_ERROR_CODE = 99009900
}
