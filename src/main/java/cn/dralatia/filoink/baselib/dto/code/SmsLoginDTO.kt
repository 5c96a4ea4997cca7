/*
 * Pairs a phone number string with a verification code string.
 */
package cn.dralatia.filoink.baselib.dto.code

data class SmsLoginDTO(
    val phone: String,
    val verificationCode: String
)
