/*
 * Asks for a code mailed to this address; BindEmailRequest then sends that code.
 */
package cn.dralatia.filoink.baselib.dto

data class GetEmailCodeRequest(
    val email: String
)
