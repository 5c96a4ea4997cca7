/*
 * Shows a paged list of two kinds of record rows and lets the user request a refund or pay for an
 * order from a row. Pages come from vm.loadInvestData through the page handler. Each page passes
 * through reduceData, which decides which rows start a new month. A refund is checked, confirmed
 * in a dialog and submitted, and then announced on LiveEventBus; this fragment's own observer
 * marks the row in place. observeVM takes a snapshot of the rows when loading starts, so that
 * after a load it can cancel timers of rows that are gone.
 */
package cn.dralatia.filoink.account_module.investrecord.fragments

import android.view.View
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.investrecord.InvestRecordActivity
import cn.dralatia.filoink.account_module.investrecord.dialog.CoinRefundDialog
import cn.dralatia.filoink.account_module.investrecord.list.ConsumeRecordListItem
import cn.dralatia.filoink.account_module.investrecord.list.InvestRecordListItem
import cn.dralatia.filoink.baselib.constants.order.OrderRefundStatus
import cn.dralatia.filoink.baselib.dto.order.CreateOrderDTO
import cn.dralatia.filoink.baselib.http.service.CoinRepo
import cn.dralatia.filoink.baselib.utils.DateUtils
import cn.dralatia.filoink.databinding.FragmentInvestRecordListBinding
import cn.dralatia.filoink.event.RefundEvent
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.page.FLListIdPageHandler
import cn.dralatia.filoink.placeholder.CommonErrorPlaceholderView
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.LogUtils
import com.hhda.pay.PayCallback
import com.hhda.pay.PayManager
import com.hhda.pay.constants.PayMethod
import com.jeremyliao.liveeventbus.LiveEventBus

class InvestRecordListFragment : BaseFragment() {
    lateinit var binding: FragmentInvestRecordListBinding
    /**
     * Created lazily on the first confirmed refund. It is shown before the refund request and
     * hidden in doFinally, so it closes on both success and error.
     */
    private val refundLoading by lazy { LoadingDialogRef() }
    private val vm: InvestRecordVM by fragmentViewModel()

    override fun createContentView(): View {
        binding = FragmentInvestRecordListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.rvList.adapter.apply {
            // The record binder takes three callbacks, in order: refund click, pay-now click and
            // list update.
            addItemBinder(InvestRecordListItem.VO::class.java,
                    InvestRecordListItem({ onReFundClick(it) }, { payNowClick(it) }, { updateList(it) }), null)
            addItemBinder(ConsumeRecordListItem.VO::class.java, ConsumeRecordListItem(), null)
        }
        // vm.loadInvestData is asked for each page, and the rows it returns pass through
        // reduceData before they are displayed.
        binding.rvList.setDefaultPageHandler(FLListIdPageHandler { vm.loadInvestData(it) }) {
            reduceData(it)
        }

        // The empty state reuses the common error layout and shows only the empty text.
        binding.rvList.setEmptyView(R.layout.view_common_error_view) { view, data ->
            (view as CommonErrorPlaceholderView).showEmpty(emptyText = "暂无记录")
        }

        binding.rvList.setErrorView(R.layout.view_common_error_view) { view, _ ->
            (view as CommonErrorPlaceholderView).apply {
                showNetworkError()
                // Retry runs a full list refresh.
                onRetryClick { binding.rvList.refresh() }
            }
        }

        // Mark the refunded order in the current list without reloading
        LiveEventBus.get<RefundEvent>("Refund_Event").observe(this) { event ->
            if (event !is RefundEvent) return@observe
            // Only the first record row whose order id matches is changed. The row and its order
            // are copied with the new status rather than mutated. If no row matches, the list is
            // left untouched.
            val data = binding.rvList.data
            val index = data.indexOfFirst { it is InvestRecordListItem.VO && it.orderItem.id == event.orderID }
            if (index >= 0) {
                val item = data[index] as InvestRecordListItem.VO
                val newList = data.toMutableList()
                newList[index] = item.copy(orderItem = item.orderItem.copy(orderRefundStatus = OrderRefundStatus.REFUND_ING))
                binding.rvList.setData(newList, false)
            }
        }
    }

    /**
     * Holds the rows on screen when a load starts. The success branch of observeVM reads it and
     * then clears it.
     */
    var oldList: List<Any> = emptyList()

    fun onTabChange(index: Int) {
        activity ?: return
        // Tab index 1 means the refund tab, and every other index means it is not.
        val isRefund = index == 1;
        val oldRefundTab = withState(vm) { it.isRefund }
        // If the tab is unchanged, there is no flag update and no reload.
        if (oldRefundTab == isRefund) {
            return
        }
        vm.setRefundFlag(isRefund)
        binding.rvList.binding.refreshLayout.autoRefresh(0, 300, 1f, true)
    }

    override fun initData() {
        binding.rvList.refresh()
    }

    override fun observeVM() {
        // selectSubscribe runs only when pageData changes, not on other state changes.
        vm.selectSubscribe(InvestRecordState::pageData) { page ->
            isSuccess(page) {
                // If no snapshot was taken when loading began, the rows still on screen are used
                // instead.
                if (oldList.isEmpty()) {
                    oldList = binding.rvList.data.toList()
                }
                binding.rvList.onReqComplete(it)
                // Stop the countdown timers of previously shown items that are no longer shown
                val shownTimers = binding.rvList.data.mapNotNull { row -> (row as? InvestRecordListItem.VO)?.timer }
                oldList.forEach { row ->
                    if (row is InvestRecordListItem.VO && shownTimers.none { t -> t === row.timer }) row.timer?.cancel()
                }
                // Cleared so the next success without a loading phase takes a fresh snapshot
                // instead of reusing stale rows.
                oldList = emptyList()
            }

            isLoading(page) {
                oldList = binding.rvList.data.toList()
            }
        }
    }

    /**
     * A record row gets needHeader=true when the row before it is not a record row or falls in a
     * different year-month. For example, rows dated 5 Mar, 2 Mar and 28 Feb get true, false, true.
     * All other rows are kept unchanged, and an empty list is returned as is.
     */
    private fun reduceData(originData: List<Any>): List<Any> {
        val data = mutableListOf<Any>()
        if (originData.isEmpty()) {
            return originData;
        }
        for (position in 0 until originData.size) {
            var item = originData[position]
            val prevItem = if (position > 0) originData[position - 1] else null
            val nextItem = if (position < originData.size - 1) originData[position + 1] else null

            if (item is InvestRecordListItem.VO) {
                item = if (isSameTypeAndSameYearMonth(item, prevItem)) {
                    item.copy(needHeader = false)
                } else {
                    item.copy(needHeader = true)
                }
            }
            data.add(item)
        }

        return data as List<Any>
    }

    private fun isSameTypeAndSameYearMonth(first: InvestRecordListItem.VO, second: Any?): Boolean {
        return if (second is InvestRecordListItem.VO) {
            // A missing timestamp is replaced by the current time, so an undated row groups with
            // the current month.
            val time1 = DateUtils.isSameYearMonth(
                    first.orderItem.createTimestamp ?: System.currentTimeMillis(),
                    second.orderItem.createTimestamp ?: System.currentTimeMillis()
            )
            time1
        } else {
            false
        }
    }

    private fun onReFundClick(clickItem: Any) {
        if (clickItem !is InvestRecordListItem.VO) {
            return
        }

        // The dialog opens only if the refund check succeeds. Errors go to commonErrorHandler and
        // no dialog appears.
        CoinRepo.checkOrderRefund(clickItem.orderItem.id)
                .subscribeOnIO()
                .observeOnMain()
                .handle()
                .doOnError { commonErrorHandler(it) }
                .subscribe { showRefundDialog(clickItem) }
    }

    private fun payNowClick(clickItem: Any) {
        if (clickItem !is InvestRecordListItem.VO) {
            return
        }
        // Paying uses the order number, while refund calls use the order id.
        CoinRepo.payOrderNow(clickItem.orderItem.orderNo)
                .subscribeOnIO()
                .observeOnMain()
                .handle()
                .doOnError { commonErrorHandler(it) }
                .subscribe { createOrderDTO ->
                    vm.setRefundFlag(false)
                    toPay(createOrderDTO)
                }
    }

    private fun toPay(createOrderDTO: CreateOrderDTO) {
        (createOrderDTO.orderInfo ?: return).let { payInfo ->
            val activity = activity as InvestRecordActivity
            PayManager().aliPay(payInfo, object : PayCallback {
                override fun onPay(type: PayMethod, code: Int, result: Any?) {
                    LogUtils.d("code $code", result?.toString())
                    // Codes 1000 and 1002 ask the user to pay again, and 1001 reports success. Any
                    // other code is only logged.
                    when (code) {
                        1000 -> {
                            showToast("支付失败，请重新支付")
                        }
                        1001 -> {
                            showToast("支付成功")
                            vm.setRefundFlag(false)
                        }
                        1002 -> {
                            showToast("支付失败，请重新支付")
                        }
                    }
                }
            }, activity)
        }
    }

    fun updateList(clickItem: Any) {
        // Only calls setRefundFlag(false); the clicked row is not read.
        vm.setRefundFlag(false)
    }

    private fun showRefundDialog(clickItem: InvestRecordListItem.VO) {
        // The lambda runs when the dialog is confirmed. The remaining coin and balance are passed
        // as display strings, with an empty string when they are null.
        CoinRefundDialog.show(context, {
            refundLoading.show(requireContext())
            CoinRepo.orderRefund(clickItem.orderItem.id)
                    .handle()
                    .subscribeOnIO()
                    .observeOnMain()
                    .doOnError { commonErrorHandler(it) }
                    .doFinally { refundLoading.hide() }
                    .subscribe {
                        // Posting the event lets the observer registered in initWidget mark this
                        // row as refund in progress without a reload.
                        LiveEventBus.get<RefundEvent>("Refund_Event").post(RefundEvent(clickItem.orderItem.id))
                        showToast("申请成功，退款金额将在7个工作日内到账")
                    }
        }, clickItem.orderItem.surplusCoin ?: "", clickItem.orderItem.surplusBalance ?: "")
    }

    override fun onResume() {
        super.onResume()
        if (!withState(vm) { it.isRefund }) {
            // This is skipped while the list has no rows, so an empty list gets no call here.
            if (binding.rvList.data.size > 0) {
                vm.setRefundFlag(false)
            }
        }
    }
}
