/*
 * Shows a refreshable, paged list of evidence items for the single CategoryType stored in the
 * fragment's arguments. createFrag puts the type in the arguments, and initData reads it back,
 * passes it to the view model and starts the first refresh. Paging goes through FLPageHandler,
 * which calls vm::fetchData, and each successful pageData result is handed to the list. Item
 * clicks go to the view model, and a successful toDetailAction opens EvidenceDetailActivity. An
 * event bus message carrying a matching type reloads the list.
 */
package cn.dralatia.filoink.evis_module.category

import android.os.Bundle
import android.view.View

import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createBottomSheetDialog
import cn.dralatia.android.quuikit.statuslayout.buildin.Error
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.FragmentEvisCategoryBinding
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.page.FLPageHandler
import cn.dralatia.filoink.widget.recyclerview.setDefEmptyView

import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView
import com.jeremyliao.liveeventbus.LiveEventBus

const val NOTARIZE = "申请公证"

const val INVITE = "查看确认函"

const val DETAIL = "查看详情"

class CategoryFragment : BaseFragment() {
    private val vm: CategoryVM by fragmentViewModel()
    var binding: FragmentEvisCategoryBinding? = null

    companion object {
        const val EXTRAS_CATEGORY = "category"

        /**
         * Use this to create the fragment, because initData and observeVM both read the type from
         * these arguments.
         */
        fun createFrag(type: CategoryType): CategoryFragment {
            val f = CategoryFragment()
            f.arguments = Bundle().apply {
                putSerializable(EXTRAS_CATEGORY, type)
            }
            return f
        }
    }

    override fun createContentView(): View? {
        binding = FragmentEvisCategoryBinding.inflate(layoutInflater)
        return binding?.root
    }

    private var mPageManager: FLPageHandler? = null

    override fun initWidget() {
        val view = binding?.rlView
        // Binds CategoryDelegate.State rows: a tap goes to the view model and the "more" action
        // opens a bottom sheet.
        view?.adapter?.addItemBinder(
            CategoryDelegate.State::class.java,
            CategoryDelegate(
                itemClick = vm::onDetailClick,
                more = this::showBottomSheetDialog
            )
        )
        // page control
        mPageManager = FLPageHandler(vm::fetchData)
        // The handler was assigned on the line above, so it is not null here.
        view?.setDefaultPageHandler(mPageManager!!)
        view?.setDefEmptyView()

        // error layout
        initErrorLayout()

    }

    private fun initErrorLayout() {
        val viewRender = RefreshLoadMoreView.ViewRender { view, data ->
            Error.render(view) {
                // The retry action on the error view reloads the list from the start.
                binding?.rlView?.refresh()
            }
        }
        binding?.rlView?.setErrorView(R.layout.uikit_status_layout, viewRender)
    }

    private fun showBottomSheetDialog(data: CategoryDelegate.State) {
        // The menu entries come from the item itself through getMenus.
        this.createBottomSheetDialog(data.getMenus()) { }
            .show()
    }

    private fun onMenuItemClick(item: String, data: CategoryDelegate.State) {
    }

    override fun initData() {
        val type: CategoryType = this.parse(CategoryFragment.EXTRAS_CATEGORY)
        vm.setEvidenceType(type)
        binding?.rlView?.refresh()
    }

    override fun observeVM() {
        val type: CategoryType = this.parse(CategoryFragment.EXTRAS_CATEGORY)
        // Bus messages that are not a CategoryType are ignored.
        LiveEventBus.get<Any>("category_type").observe(this) {
            if (it !is CategoryType) return@observe
            // Compares by the type field, so a different object with the same type still triggers
            // a refresh.
            if (type.type == it.type) {
                binding?.rlView?.refresh()
            }
        }
        // UniqueOnly keeps an already handled navigation result from firing again when the
        // subscription is recreated.
        vm.selectSubscribe(
            CategoryState::toDetailAction,
            UniqueOnly("toDetailAction")
        ) {
            it.isSuccess(::toDetail)
            it.isFail(commonErrorHandler)
        }
        vm.selectSubscribe(CategoryState::pageData, UniqueOnly("pageData")) {
            // Only successful pages reach the list.
            it.isSuccess {
                binding?.rlView?.onReqComplete(it)
            }
        }
    }

    private fun toDetail(data: CategoryDelegate.State) {
        // If the fragment has no context, no navigation happens.
        context?.let { EvidenceDetailActivity.route(data.type, data.id, it) }
    }

}
