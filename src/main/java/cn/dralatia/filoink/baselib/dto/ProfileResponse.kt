/*
 * Holds profile-center data; every field has a default, so any constructor argument may be left
 * out. Its helpers read these fields: the balance comes from the account list, the auth checks
 * compare the status and type codes with constants, and the three media flags test the permission
 * list.
 */
package cn.dralatia.filoink.baselib.dto

import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.constants.ProfileAuthState
import java.math.BigDecimal

//个人中心资料
data class ProfileResponse(
    val authStatus: Int = 0, //2：认证通过
    val authType: Int = 0, //认证类型：1个人、2企业
    val createTime: String = "",
    val email: String = "",
    val eviCount: Long = 0,
    val eviUsed: Long = 0,
    val forCount: Long = 0,
    val forUsed: Long = 0,
    val head: Head? = Head(),
    val id: String = "", //ID
    val name: String? = "", //姓名
    val phone: String = "", //手机号
    val username: String = "", //用户名
    val account: List<Account>? = null,
    val permission: List<String>? = null,
    val role: String = "",
    val orgName: String? = "",  //企业名称
) {
    data class Head(
        val hash: String? = "",
        val name: String? = "",
        val type: Int? = 0,
        val url: String? = ""
    )

    data class Account(
        val type: Int? = null, //类型：1余额
        val value: BigDecimal? = null
    )

    /**
     * Takes the value of the first account whose type is 1; gives null when account is null, no
     * entry matches, or that entry's value is null.
     */
    fun getBalance(): BigDecimal? {
        return account?.find { it.type == 1 }?.value
    }

    fun isAuthSucc(): Boolean {
        return authStatus == ProfileAuthState.STATUS_CERT_SUC
    }

    fun isPerson(): Boolean {
        return authType == AuthType.TYPE_PERSON
    }

    fun isOrg(): Boolean {
        return authType == AuthType.TYPE_COMPANY
    }

    /**
     * A null permission list gives false, since null == true is false.
     */
    val isVideoNew: Boolean get() {
        return permission?.contains("media_video") == true
    }

    val isScreenNew: Boolean get() {
        return permission?.contains("media_screen_vedio") == true
    }

    val isSoundNew: Boolean get() {
        return permission?.contains("media_sound") == true
    }
}
