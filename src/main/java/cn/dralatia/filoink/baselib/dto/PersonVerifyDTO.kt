/*
 * Holds a callback URL, ID number, name and integer type code.
 */
package cn.dralatia.filoink.baselib.dto

data class PersonVerifyDTO(
    val callbackUrl: String,
    val idNumber: String,
    val name: String,
    val type: Int
)
