/*
 * Holds a login result: a required token and a nullable new-user flag.
 */
package cn.dralatia.filoink.baselib.dto.code

data class LoginSmsRespDTO(
    val userIsNew: Boolean?,
    val token: String
)
