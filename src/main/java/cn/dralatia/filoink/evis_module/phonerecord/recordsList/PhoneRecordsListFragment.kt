/*
 * Shows a paged list of phone call records from PhoneRecordVM and lets the user start a call from
 * any row. Page requests go from the list's page handler to vm.loadData, and a successful pageData
 * state is passed back to the list through onReqComplete. Tapping a row asks the view model for
 * the number to dial, with a progress dialog shown while callResp loads. Both initData and a true
 * autoRefresh flag in state refresh the list.
 */
package cn.dralatia.filoink.evis_module.phonerecord.recordsList

import android.view.View
import cn.dralatia.android.qupermission.FragmentSource
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.databinding.FragmentPhoneRecordListBinding
import cn.dralatia.filoink.evis_module.phonerecord.PhoneCallBizHelper
import cn.dralatia.filoink.evis_module.phonerecord.recordsList.item.PhoneCallLogItem
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.page.FLListIdPageHandler
import cn.dralatia.filoink.widget.recyclerview.setDefEmptyView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel

class PhoneRecordsListFragment : BaseFragment() {

    lateinit var binding: FragmentPhoneRecordListBinding

    /**
     * Built on first use, so the show and dismiss calls for callResp act on the same dialog.
     */
    private val loading by lazy {
        createProgressDialog(this, "加载中...")
    }

    private val vm: PhoneRecordVM by fragmentViewModel()

    override fun createContentView(): View =
        FragmentPhoneRecordListBinding.inflate(layoutInflater).also { binding = it }.root


    override fun initWidget() {
        super.initWidget()
        initListView()
        vm.registerRefreshEvent(this)
    }

    private fun initListView() {
        val rlView = binding.rlView
        rlView.setDefaultPageHandler(
            FLListIdPageHandler { page -> vm.loadData(page) }
        )
        rlView.adapter.addItemBinder<PhoneCallLogItem.VO>(PhoneCallLogItem { vo ->
            if (activity == null) {
                return@PhoneCallLogItem
            }

            PhoneCallBizHelper.showTipsAndMakePhoneCall(
                requireActivity(),
                FragmentSource(this),
                { phone, consumer ->
                    vm.getCallingPhoneNum(phone, consumer)
                },
                vo.phone ?: "",
                null
            )
        })

        rlView.setDefEmptyView("暂无通话记录")
    }

    override fun initData() {
        super.initData()
        // Loads the first page through the page handler set in initListView, so that handler must
        // already be in place.
        binding.rlView.refresh()
    }

    override fun observeVM() {
        selectSubscribe(vm, PhoneRecordState::pageData) { page ->
            page.isSuccess {
                // Only success is forwarded, so failed page loads never reach onReqComplete.
                binding.rlView.onReqComplete(it)
            }
        }
        // UniqueOnly keeps an earlier error or loading state from being shown again when the
        // subscription restarts.
        selectSubscribe(vm, PhoneRecordState::callResp, UniqueOnly("callResp")) {
            it.isFail(commonErrorHandler)
            it.isLoading {
                loading.show()
            }
            it.isComplete {
                loading.dismiss()
            }
        }
        // The second part of the destructured autoRefresh value decides whether to reload; false
        // leaves the list unchanged.
        selectSubscribe(vm, PhoneRecordState::autoRefresh, UniqueOnly("autoRefresh")){(_,refresh)->
            if(refresh){
                binding.rlView.refresh()
            }
        }
    }


}
