/*
 * Contact search screen. Each edit of the search field is sent to the view model's query, and the
 * paged result it stores in pageData is pushed into the list view. Tapping a contact hides the
 * keyboard and starts the phone-call tips flow. That flow gets a callback that hands the number
 * and a consumer to the view model's getCallingPhoneNum. The callResp state drives a progress
 * dialog and common error handling.
 */
package cn.dralatia.filoink.evis_module.phonerecord.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.dralatia.android.qupermission.ActivitySource
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ActivityContactSearchBinding
import cn.dralatia.filoink.evis_module.phonerecord.PhoneCallBizHelper
import cn.dralatia.filoink.evis_module.phonerecord.contact.ContactListFragment
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.api.DRouter
import com.hhda.widget.edit.EditUtil

class ContactSearchActivity : BaseActivity() {

    override fun createContentView(): View {
        binding = ActivityContactSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * View model whose state is ContactSearchState. Both subscriptions in observeVM read their
     * fields from it.
     */
    private val vm: ContactSearchVM by viewModel()

    private val searchUtil = EditUtil()

    /**
     * Lazy, so the dialog is built only when a call request first reports loading.
     */
    private val loading by lazy { createProgressDialog(this, "加载中...") }

    override fun initWidget() {
        initSearch()
        initListView()
    }

    override fun initData() {
        binding.rlView.refresh()
    }

    override fun observeVM() {
        // 搜索结果
        vm.selectSubscribe(ContactSearchState::pageData) {
            it.isSuccess {
                binding.rlView.onReqComplete(it)
                // 无搜索词时不展示空状态
                val noSearchKw = searchUtil.inputText.isNullOrEmpty()
                // A null list always shows content. An empty list with no keyword also shows
                // content, so a cleared search shows a plain list instead of the empty layout. An
                // empty list while a keyword is typed is left to onReqComplete.
                if (it.pageList == null || (it.pageList?.isNullOrEmpty() == true && noSearchKw)) {
                    binding.rlView.showContent()
                }
            }
        }
        // UniqueOnly keeps a call result that was already handled from being delivered again when
        // the subscription restarts.
        vm.selectSubscribe(ContactSearchState::callResp, UniqueOnly("callResp")) {
            it.isFail {
                handleCommonError(it)
            }
            it.isLoading {
                loading.show()
            }
            it.isComplete {
                loading.dismiss()
            }
        }
    }

    private fun initSearch() {
        binding.cancelBtn.setOnClickListener { finish() }
        searchUtil.bindEditText(binding.searchBar.etSearchInput)
        searchUtil.bindClearBtn(binding.searchBar.imClear)
        binding.searchBar.etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, including one made by the bound clear button. An
                // emptied field therefore also issues a query.
                vm.query(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {

            }
        })
        // Focus is taken at once so the user can type without tapping the field first.
        binding.searchBar.etSearchInput.requestFocus()
        binding.searchBar.etSearchInput.hint = "搜索"
    }

    private fun initListView() {
        binding.rlView.run {
            // Pull-to-refresh and load-more are off, so the list changes only through search
            // queries.
            setRefreshEnable(false)
            setLoadMoreEnable(false)
            // A page handler whose callback does nothing.
            setDefaultPageHandler(ContactListFragment.SimplePageManager {})
            // Rows of type ContactBinder.VO route their clicks to handleItemClick.
            adapter.addItemBinder(ContactBinder.VO::class.java, ContactBinder {
                handleItemClick(it)
            })
            setEmptyView(R.layout.view_phone_record_search_empty)
        }
    }

    private fun handleItemClick(vo: ContactBinder.VO) {
        // The keyboard is hidden before the call tips are shown so it does not cover them.
        KeyboardUtils.hideSoftInput(this)
        val src = ActivitySource(this)
        PhoneCallBizHelper.showTipsAndMakePhoneCall(this,
                                                    src,
                                                    { num, consumer ->
                                                        vm.getCallingPhoneNum(num, consumer)
                                                    },
                                                    vo.phoneNum,
                                                    null)
    }

    companion object {

        const val PATH = "/phone/contact/search"

        /**
         * Opens this screen through DRouter using PATH.
         */
        fun route(ctx: Context) {
            DRouter.build(PATH).start(ctx)
        }
    }

    /**
     * Assigned in createContentView. Every other method reads it, so they rely on that method
     * having run first.
     */
    internal lateinit var binding: ActivityContactSearchBinding
}
