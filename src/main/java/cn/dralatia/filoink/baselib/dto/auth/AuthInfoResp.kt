/*
 * Reads an auth status response that holds an optional organization record and an optional person
 * record, and turns it into yes/no checks. Each check picks the record that matches type, person
 * or company, and compares that record's status to one constant. A missing record or any other
 * type gives false.
 */
package cn.dralatia.filoink.baselib.dto.auth

import cn.dralatia.filoink.baselib.constants.AuthStatus
import cn.dralatia.filoink.baselib.constants.AuthType

data class AuthInfoResp(
        val authOrgVO: AuthOrgVo?,            
        val personInfoVO: PersonInfoVO?,       
        val type: Int
) {

    /**
     * For a person this tests the same AUTH_SUCCEED code as isAuthSuccess. For a company it tests
     * PERSON_SUCCEED, which is not the company's AUTH_SUCCEED.
     */
    val isFaceAuthSucceed: Boolean
        get() {
            if (type == AuthType.TYPE_PERSON) {
                if (personInfoVO != null && personInfoVO!!.status == AuthStatus.Person.AUTH_SUCCEED) {
                    return true
                }
            } else if (type == AuthType.TYPE_COMPANY) {
                if (authOrgVO != null && authOrgVO!!.status == AuthStatus.Company.PERSON_SUCCEED) {
                    return true
                }
            }
            return false
        }

    val isFaceAuthFailed: Boolean
        get() {
            if (type == AuthType.TYPE_PERSON) {
                if (personInfoVO != null && personInfoVO!!.status == AuthStatus.Person.AUTH_FAILED) {
                    return true
                }
            } else if (type == AuthType.TYPE_COMPANY) {
                if (authOrgVO != null && authOrgVO!!.status == AuthStatus.Company.VERIFY_PERSON_FAIL) {
                    return true
                }
            }
            return false
        }
    val isAuthSuccess: Boolean
        get() {
            if (type == AuthType.TYPE_PERSON) {
                return if (personInfoVO != null) {
                    personInfoVO!!.status == AuthStatus.Person.AUTH_SUCCEED
                } else {
                    false
                }
            } else if (type == AuthType.TYPE_COMPANY) {
                return if (authOrgVO != null) {
                    authOrgVO!!.status == AuthStatus.Company.AUTH_SUCCEED
                } else {
                    false
                }
            }
            return false
        }

    val authType: Int
        get() = type

    /**
     * This ignores type: the organization status wins whenever authOrgVO is present, then the
     * person status is used, and DEFAULT only when both are null.
     */
    val authStatus: Int
        get() = authOrgVO?.status ?: (personInfoVO?.status ?: AuthStatus.DEFAULT)

}
