/*
 * Carries one exchange code string as the body of a coin-exchange request.
 */
package cn.dralatia.filoink.baselib.dto.exchange

data class ExchangeCoinReq(
    val exchangeCode: String
)
