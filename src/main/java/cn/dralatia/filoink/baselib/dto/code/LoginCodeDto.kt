package cn.dralatia.filoink.baselib.dto.code

/**
 * Asks for an SMS login code; the answer names the phone the code went to.
 */
data class LoginCodeDto(
    val phone: String
)
