/*
 * Runs a coin top-up screen: it loads the goods list and the user's balance into InvestCoinState,
 * keeps a single goods item selected, creates an order for it and polls that order until it is
 * paid or the poll times out. State-bound requests go through execute, which writes each async
 * result into a state field. The exchange-code call is instead returned as a Flow for the caller
 * to collect.
 */
package cn.dralatia.filoink.account_module.invest

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.invest.list.InvestCoinItem
import cn.dralatia.filoink.baselib.constants.order.OrderStatus
import cn.dralatia.filoink.baselib.constants.order.PayMethod
import cn.dralatia.filoink.baselib.dto.exchange.ExchangeCoinReq
import cn.dralatia.filoink.baselib.dto.exchange.ExchangeCoinResp
import cn.dralatia.filoink.baselib.dto.order.OrderCreateReq
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ExchangeApi
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.network.handleResult

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InvestCoinVM(state: InvestCoinState) : BaseViewModel<InvestCoinState>(state) {

    /**
     * Holds the current order-polling subscription, and startCheckOrderLooper disposes the old one
     * before replacing it, so at most one poll runs through this field.
     */
    var orderLooper:Disposable?=null

    private val orderApi: OrderApi = QuClient.INSTANCE.provideApi(OrderApi::class.java)
    private val userApi: UserApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val exchangeApi = QuClient.INSTANCE.provideApi(ExchangeApi::class.java)
    private val repo = InvestRepo()

    fun getList(delayTime: Long = 0) {
        refreshCoin()
        // delayTime, in milliseconds, postpones only the list request; while it is loading or
        // after it fails, goodsList falls back to empty.
        execute(repo.getGoodsList(delayTime)) { copy(goodsList = it() ?: listOf(), goodsListReq = it) }
    }

    fun onItemClick(vo: InvestCoinItem.VO) {
        withState { state ->
            val indexOf = state.goodsList.indexOf(vo)
            // Items missing from the list are ignored, and clicking the already selected item
            // changes nothing.
            if (indexOf < 0) return@withState
            if (state.goodsList[indexOf] == vo && vo.isSelect) return@withState
            // Rebuilds the list so only the clicked position is selected and all other VOs are
            // cleared, while section labels pass through unchanged.
            val newList = state.goodsList.mapIndexed { i, o -> if (o is InvestCoinItem.VO) o.copy(isSelect = i == indexOf) else o }
            setState { copy(goodsList = newList) }
        }
    }

    fun createOrder() {
        withState { state ->
            val selected = state.goodsList.firstOrNull { it is InvestCoinItem.VO && it.isSelect } as? InvestCoinItem.VO ?: return@withState
            // Orders quantity 1 of the first selected item with Alipay, and sends no request when
            // nothing is selected.
            val req = OrderCreateReq(selected.goodsItem.id, 1,PayMethod.ALI_PAY.type)
            execute(orderApi.createOrder(req).subscribeOnIO().handle())
            { copy(createOrderReq = it) }
        }
    }

    fun startCheckOrderLooper(orderId: Long?, onFinish: SoftConsumer, onTimeout: SoftConsumer) {
        orderLooper?.dispose()
        // The old loop is disposed even when the new id is null, so a null id just stops polling.
        orderId ?: return
        orderLooper = Observable.interval(1, TimeUnit.SECONDS)
            .doOnNext {
                // Ticks count from 0, one per second, so tick 8 arrives about nine seconds after
                // the start and ends the loop through onTimeout.
                if (it >= 8) {
                    orderLooper?.dispose()
                    onTimeout.accept(null)
                }
            }.flatMap {
                    // A paid order refreshes the balance, stops the loop and calls onFinish, and
                    // query errors become a dummy value so one failed request does not end the
                    // interval.
                    orderApi.queryOrderInfo(orderId).handle()
                        .doOnNext {
                            if (it.orderStatus == OrderStatus.PAY_SUCC) {
                                refreshCoin()
                                orderLooper?.dispose()
                                onFinish.accept(null)
                            }
                        }.map { 1 }.onErrorReturn { 1 }
                }.subscribeOnIO().subscribe()
    }

    fun stopCheckOrderLooper() {
        orderLooper?.dispose()
    }

    fun refreshCoin() {
        execute(userApi.profile().subscribeOnIO().handle()) { copy(userCoin = it()?.getBalance()) }
    }

    // 兑换币值
    fun exchangeCoin(exchangeCode: String): Flow<ExchangeCoinResp> = flow {
        val req = ExchangeCoinReq(exchangeCode)
        // Runs only when the flow is collected, on the IO dispatcher, and emits one response.
        emit(exchangeApi.exchangeCoin(req).handleResult())
    }.flowOn(Dispatchers.IO)
}
