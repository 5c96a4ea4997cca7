/*
 * The new user name; the server answers with the updated profile.
 */
package cn.dralatia.filoink.baselib.dto

data class ModifyUsernameRequest(
    val username: String
)
