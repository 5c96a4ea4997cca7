package cn.dralatia.filoink.baselib.dto

/**
 * The code is the one mailed to email by the e-mail code request.
 */
data class BindEmailRequest(
    val code: String,
    val email: String
)
