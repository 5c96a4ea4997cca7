package cn.dralatia.filoink.baselib.dto

/**
 * Password login of a main account.
 */
data class SessionRequest(
    val pwd: String,
    val phone: String
)
