/*
 * Integer codes for which kind of authentication an account holds.
 */
package cn.dralatia.filoink.baselib.constants

object AuthType {

    // 未认证
    val TYPE_NONE = 0
    // 个人
    val TYPE_PERSON = 1
    // 企业
    val TYPE_COMPANY = 2
}
