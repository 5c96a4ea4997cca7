/*
 * Immutable MvRx state for the coin purchase screen. It holds the userCoin amount, the goods list
 * with its request status and error, and the progress of order creation.
 */
package cn.dralatia.filoink.account_module.invest

import cn.dralatia.filoink.baselib.dto.order.CreateOrderDTO
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import java.math.BigDecimal

data class InvestCoinState(
    val userCoin: BigDecimal? = null,
    val goodsList: List<Any> = emptyList(),
    val goodsListReq: Async<Any> = Uninitialized,
    val goodsError: Throwable? = null,
    val createOrderReq: Async<CreateOrderDTO> = Uninitialized

) : MvRxState
