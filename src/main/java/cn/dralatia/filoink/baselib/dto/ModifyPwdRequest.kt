/*
 * Password change body: the current password and its replacement; the answer is a new token.
 */
package cn.dralatia.filoink.baselib.dto

data class ModifyPwdRequest(
    val oldPwd: String,
    val newPwd: String
)
