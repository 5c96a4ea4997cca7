/*
 * Integer authentication status codes: DEFAULT 0 is shared, and Company and Person each have their
 * own group.
 */
package cn.dralatia.filoink.baselib.constants

object AuthStatus {
    val DEFAULT = 0

    object Company {
        val VERIFY_PERSON_FAIL = -2

        // 认证失败(打款金额错误，打款超时)
        val VERIFY_AMOUNT_FAIL = -1

        // 个人认证成功，属于给企业打款阶段
        val PERSON_SUCCEED = 1

        // 待打款
        val PAYING = 2

        // 认证成功
        val AUTH_SUCCEED = 3
    }

    /**
     * Values here overlap Company's, since 1 is also PERSON_SUCCEED, so read a code only within
     * its own group.
     */
    object Person {
        // 认证成功
        val AUTH_SUCCEED = 1
        // 认证失败
        val AUTH_FAILED = 2
    }
}
