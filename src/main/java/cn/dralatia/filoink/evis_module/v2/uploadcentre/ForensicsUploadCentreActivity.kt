/*
 * Shows the upload tasks held by ForensicsUploadCentreVM, each with a retry action. onCreate hands
 * the activity to vm.initService, initWidget sets up the app bar and the list, and observeVM
 * redraws the list and the title count each time taskList succeeds. Because binding is lateinit
 * and is assigned only in createContentView, any earlier access throws.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.dralatia.filoink.databinding.ActivityForensicsUploadCentreBinding
import cn.dralatia.filoink.evis_module.phonerecord.contact.ContactListFragment
import cn.dralatia.filoink.evis_module.v2.uploadcentre.list.ForensicsUploadItem
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.widget.recyclerview.setDefEmptyView
import com.airbnb.mvrx.viewModel
import com.didi.drouter.api.DRouter

/**
 * 证据上传列表
 */
class ForensicsUploadCentreActivity : BaseActivity() {

    lateinit var binding: ActivityForensicsUploadCentreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.initService(this)
    }

    override fun createContentView(): View {
        binding = ActivityForensicsUploadCentreBinding.inflate(layoutInflater)
        return binding.root
    }


    //<editor-fold desc="初始化UI">
    override fun initWidget() {
        super.initWidget()
        binding.appBar.apply {
            setTitle("正在上传")
            onBackClick {finish()}
        }

        initListView()
    }

    private fun initListView() {
        binding.rlView.run {
            // Pull-to-refresh and load-more are off, so the list changes only through taskList
            // updates from the view model.
            setRefreshEnable(false)
            setLoadMoreEnable(false)
            setDefaultPageHandler(ContactListFragment.SimplePageManager {})


            setDefEmptyView("当前暂无上传任务")
            // The retry click on each VO row is forwarded to vm.onRetryClick with that row's item.
            adapter.addItemBinder(ForensicsUploadItem.VO::class.java,
                    ForensicsUploadItem { it -> vm.onRetryClick(it)})
        }
    }
    //</editor-fold>

    override fun observeVM() {
        super.observeVM()
        vm.selectSubscribe(ForensicsUploadCentreState::taskList) {
            it.isSuccess {
                binding.rlView.onReqComplete(it)
                // A null pageList counts as zero, so the title shows (0) instead of failing.
                val count = it.pageList?.size ?: 0
                binding.appBar.setTitle("正在上传（$count）")
            }
        }
    }

    private val vm: ForensicsUploadCentreVM by viewModel()

    companion object {
        // DRouter path that route() uses to open this screen.
        const val PATH = "/forensics/upload/centre"

        fun route(ctx: Context) {
            DRouter.build(PATH).start(ctx)
        }
    }
}
