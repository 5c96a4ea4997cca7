package cn.dralatia.filoink.baselib.dto.auth

/**
 * The small amount, in yuan, that was paid into the company's account.
 */
data class VerifyAmountBody(
    val amount: Double
)
