/*
 * Fetches the goods list after an optional delay and turns it into rows for the top-up list:
 * section labels and goods items, with one item flagged by default. getGoodsList passes the raw
 * elements to handleGoodsList, whose result InvestCoinVM stores as goodsList.
 */
package cn.dralatia.filoink.account_module.invest

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.invest.list.InvestCoinItem
import cn.dralatia.filoink.account_module.invest.list.InvestSectionLabel
import cn.dralatia.filoink.baselib.dto.order.OrderGoodsListItem
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ExchangeApi
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.network.handle

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class InvestRepo() {
    private val orderApi: OrderApi = QuClient.INSTANCE.provideApi(OrderApi::class.java)
    private val userApi: UserApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val exchangeApi: ExchangeApi = QuClient.INSTANCE.provideApi(ExchangeApi::class.java)

    fun getGoodsList(delayTime: Long) = Observable.just(1).delay(delayTime, TimeUnit.MILLISECONDS)
        .flatMap { orderApi.getGoodsList(null, null) }
        .subscribeOnIO().handle()
        .map { it.elements }
        .map { handleGoodsList(it) }

    private fun handleGoodsList(list: List<OrderGoodsListItem>): List<Any> {
        // activityId 0 marks ordinary goods, and null or any other id counts as an activity item.
        val otherList = list.filter { it.activityId == 0 }
        val activityList = list.filter { it.activityId == null || it.activityId != 0 }
        val listNeedRender = mutableListOf<Any>()
        if (activityList.isNotEmpty()) {
            listNeedRender.add(InvestSectionLabel.VO("优惠活动", true))
            listNeedRender.addAll(
                activityList.mapIndexed { i, it ->
                    InvestCoinItem.VO(i == 0, it)
                }
            )
        }
        // The ordinary label is always added and is flagged true only when no activity rows come
        // before it; for example, activityIds [0, 5] give label(true), item(true, 5),
        // label(false), item(false, 0).
        listNeedRender.add(InvestSectionLabel.VO("普通充值", listNeedRender.isEmpty()))
        otherList.mapIndexed { i, it ->
            val item = InvestCoinItem.VO(
                activityList.isEmpty() && i == 0,
                it
            )
            listNeedRender.add(item)
        }
        return listNeedRender
    }
}
