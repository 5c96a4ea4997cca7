/*
 * Holds an exchange result as an Int plus a BigDecimal amount kept at exact decimal precision.
 */
package cn.dralatia.filoink.baselib.dto.exchange

import java.math.BigDecimal

data class ExchangeCoinResp(
    val exchangeGetType: Int,
    val exchangegetNum: BigDecimal,
)
