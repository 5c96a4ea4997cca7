/*
 * Request body holding name, ID number, type and callback URL.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class AuthVerifyReq(
    
    val callbackUrl: String,
    val idNumber: String,
    val name: String,
    val type: Int
)
