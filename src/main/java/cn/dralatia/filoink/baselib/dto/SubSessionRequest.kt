package cn.dralatia.filoink.baselib.dto

/**
 * Login of a sub-account, by its user name.
 */
data class SubSessionRequest(
    val username: String,
    val password: String
)
