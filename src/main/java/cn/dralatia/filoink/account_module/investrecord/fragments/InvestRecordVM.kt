/*
 * Loads the user's investment (order) records and consumption records one page at a time and
 * publishes each result as pageData in InvestRecordState. Both loaders use the page's curPage as a
 * cursor and ask OrderApi for PAGE_SIZE items. Each response is mapped into list item view objects
 * and wrapped by FLListIdPageHandler.quickBuild together with the cursor sent and the server's
 * next lastId. Failures become a page carrying the error instead of ending the stream.
 */
package cn.dralatia.filoink.account_module.investrecord.fragments

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.investrecord.list.ConsumeRecordListItem
import cn.dralatia.filoink.account_module.investrecord.list.InvestRecordListItem
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.event.RefundEvent
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.page.FLListIdPage
import cn.dralatia.filoink.page.FLListIdPageHandler
import cn.dralatia.filoink.page.FLPageHandler
import io.reactivex.disposables.Disposable

class InvestRecordVM(initialState: InvestRecordState) : BaseViewModel<InvestRecordState>(initialState) {

    /**
     * Holds the running order-list request so the next one can cancel it; consume-list requests
     * are not tracked.
     */
    private var lastReq: Disposable? = null
    private val orderApi = QuClient.INSTANCE.provideApi(OrderApi::class.java)

    @Suppress("UNUSED")
    fun loadInvestData(page: Any?) {
        // Only FLListIdPage values start a load; the refund filter is read from the current state.
        withState { state ->
            when (page) {
                is FLListIdPage -> getInvestList(page, state.isRefund)
            }
        }
    }

    @Suppress("UNUSED")
    fun loadConsumeData(page: Any?) {
        if (page !is FLListIdPage) return
        getConsumeList(page)
    }

    private fun getConsumeList(page: FLListIdPage) {
        // A String curPage is the cursor; any other value, including null on the first page, is
        // sent as an empty string.
        val lastId = if (page.curPage is String) page.curPage else null
        orderApi.getConsumeList(lastId ?: "", FLPageHandler.PAGE_SIZE)
            .subscribeOnIO().handle()
            .map {
                val list = it.elements?.map {
                    ConsumeRecordListItem.VO(needHeader = false, needDivider = true, consumeItem = it)
                }
                FLListIdPageHandler.quickBuild(list, null, lastId, it.lastId)
            }
            .onErrorReturn {
                // Errors still yield a page value, with no next cursor, so execute never receives
                // a failure.
                FLListIdPageHandler.quickBuild(null, it, lastId, null)
            }.execute { copy(pageData = it) }
    }

    internal fun getInvestList(page: FLListIdPage, isRefund: Boolean) {
        val lastId = if (page.curPage is String) page.curPage else null
        // Cancelling first keeps a late response, e.g. one for the old refund filter, from
        // overwriting pageData.
        lastReq?.dispose()
        lastReq = orderApi.getOrderList(lastId ?: "", FLPageHandler.PAGE_SIZE, isRefund)
            .subscribeOnIO().handle()
            .map {
                val list = it.elements?.map {
                    InvestRecordListItem.VO(needHeader = false, orderItem = it, timer = null)
                }
                FLListIdPageHandler.quickBuild(list, null, lastId, it.lastId)
            }
            .onErrorReturn {
                FLListIdPageHandler.quickBuild(null, it, lastId, null)
            }.execute { copy(pageData = it) }
    }

    fun setRefundFlag(isRefund: Boolean){
        setState {
            copy(isRefund = isRefund)
        }
        // Reloads from the first page, passing the new flag directly rather than reading it back
        // from state.
        getInvestList(FLListIdPage(null), isRefund)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onReceiveRefundEvent(event: Any?) {
        if (event !is RefundEvent) return
    }
}
