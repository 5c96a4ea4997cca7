/*
 * Shows consume records in a paged refresh/load-more list, fetching each page through the view
 * model and handing the result back to the list once the state's pageData succeeds. initWidget
 * registers the item binder, page handler, empty view and error view; initData starts the first
 * refresh; observeVM delivers successful pages via onReqComplete. Each loaded list passes through
 * reduceData, which marks the records that open a month group (needHeader) and those followed by
 * another record of the same month (needDivider).
 */
package cn.dralatia.filoink.account_module.investrecord.fragments

import android.view.View
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.investrecord.list.ConsumeRecordListItem
import cn.dralatia.filoink.baselib.utils.DateUtils
import cn.dralatia.filoink.databinding.FragmentInvestRecordListBinding
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.page.FLListIdPageHandler
import cn.dralatia.filoink.placeholder.CommonErrorPlaceholderView
import com.airbnb.mvrx.fragmentViewModel
import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView

class ConsumeRecordFragment : BaseFragment() {

    private val vm: InvestRecordVM by fragmentViewModel()
    /**
     * Assigned in createContentView, so that must run before initWidget, initData or observeVM
     * touch it.
     */
    lateinit var binding: FragmentInvestRecordListBinding

    override fun createContentView(): View? {
        binding = FragmentInvestRecordListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.rvList.adapter.addItemBinder(
            ConsumeRecordListItem.VO::class.java,
            ConsumeRecordListItem(),
            null
        )
        // Pages are requested through vm.loadConsumeData; the trailing lambda regroups the loaded
        // list, falling back to the original list if reduceData returns null.
        binding.rvList.setDefaultPageHandler(FLListIdPageHandler { page ->
            vm.loadConsumeData(page)
        }) {
            reduceData(it) ?: it
        }
        binding.rvList.setEmptyView(R.layout.view_common_error_view, object : RefreshLoadMoreView.ViewRender{
            override fun render(view: View, data: Any?) {
                (view as CommonErrorPlaceholderView).showEmpty(emptyText = "暂无记录")
            }

        })
        binding.rvList.setErrorView(R.layout.view_common_error_view, object : RefreshLoadMoreView.ViewRender{
            override fun render(view: View, data: Any?) {
                (view as CommonErrorPlaceholderView).apply {
                    showNetworkError()
                    // Retry reissues the same refresh that initData uses to start loading.
                    onRetryClick {
                        binding.rvList.refresh()
                    }
                }
            }

        })
    }

    override fun initData() {
        binding.rvList.refresh()
    }

    override fun observeVM() {
        // Only successful results reach the list; loading and failure states are not forwarded
        // here.
        vm.selectSubscribe(InvestRecordState::pageData) { pageData ->
            pageData.isSuccess {
                binding.rvList.onReqComplete(it)
            }
        }
    }

    /**
     * 重新整理数据 为了添加type - title，在消费记录这里就是不同的月份显示不同的标题
     */
    private fun reduceData(originData: List<Any>?): List<Any>? {
        val reducedList = mutableListOf<Any>()

        // Null or empty input is returned unchanged.
        if (originData.isNullOrEmpty()) return originData

        for (index in originData.indices) {
            // Neighbours are null at the ends, so the first record always gets a header and the
            // last never gets a divider.
            val lastItem = if (index <= 0) null else originData[index - 1]
            val currentItem = originData[index]
            val nextItem = when (index < originData.size - 1) {
                true -> originData[index + 1]
                else -> null
            }

            val t = when (currentItem) {
                is ConsumeRecordListItem.VO -> {
                    // Example: records dated March, March, April give needHeader true, false, true
                    // and needDivider true, false, false.
                    val head = if (currentItem.isSameTypeAndSameYearMonth(lastItem)) {
                        // 相同分组的第二条 不显示标题
                        currentItem.copy(needHeader = false)
                    } else {
                        // 显示标题
                        currentItem.copy(needHeader = true)
                    }
                    if (head.isSameTypeAndSameYearMonth(nextItem)) {
                        head.copy(needDivider = true)
                    } else {
                        head.copy(needDivider = false)
                    }
                }
                else -> currentItem
            }
            reducedList += t
        }

        return reducedList
    }

    /**
     * 判断 年月是否相同
     */
    private fun ConsumeRecordListItem.VO.isSameTypeAndSameYearMonth(other: Any?): Boolean {
        // A missing createTime is replaced by the current time, so an undated record groups with
        // the current month; a non-VO neighbour always compares false.
        return other is ConsumeRecordListItem.VO && DateUtils.isSameYearMonth(
            this.consumeItem.createTime ?: System.currentTimeMillis(),
            other.consumeItem.createTime ?: System.currentTimeMillis()
        )
    }

}
