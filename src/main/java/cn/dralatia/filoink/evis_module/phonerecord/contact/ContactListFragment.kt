/*
 * Displays the device contacts as a list split by letter section headers, with a letter slider for
 * jumping and a search bar that opens a separate search screen. A list refresh asks the page
 * manager for a page, which calls vm.queryContact. A successful contactsList state is then handed
 * to the list and used to rebuild the slider letters. Tapping a contact starts the call flow,
 * which resolves the number through the view model; the callResp state drives the progress dialog
 * and error handling.
 */
package cn.dralatia.filoink.evis_module.phonerecord.contact

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.dralatia.android.qupermission.FragmentSource
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.databinding.FragmentAddressBookBinding
import cn.dralatia.filoink.evis_module.phonerecord.PhoneCallBizHelper
import cn.dralatia.filoink.evis_module.phonerecord.search.ContactSearchActivity
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.evis_module.phonerecord.view.LetterSection
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.widget.recyclerview.setDefEmptyView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.LogUtils
import com.hhda.andcommon.util.ifShow
import com.hhda.widget.recyclerview.v1.page.IPageManager
import com.hhda.widget.recyclerview.v1.page.PageData

class ContactListFragment : BaseFragment() {
    private val vm: ContactListVM by fragmentViewModel()
    private lateinit var binding: FragmentAddressBookBinding
    internal val loading: QuDialogFragment by lazy { createProgressDialog(this, "加载中...") }

    /**
     * Keeps no page count: every loadNextPage request runs the whole contact query again, and the
     * other callbacks do nothing.
     */
    private val mPageManager by lazy {
        SimplePageManager(Runnable {
            vm.queryContact()
        })
    }

    override fun createContentView(): View {
        binding = FragmentAddressBookBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        initListView()
        initSearchBar()

        // Refreshes the list through the permission helper's callback for the contacts read
        // permission.
        PermissionUtil.requestPermission(context, listOf(Manifest.permission.READ_CONTACTS), { binding.rlView.refresh() })
    }

    /**
     * Collects the slider letters in list order, taking only LetterSection.VO items. A null
     * pageList gives an empty slider.
     */
    internal fun initSlideBar(pageData: PageData) {
        val letters = mutableListOf<String>()
        pageData.pageList?.forEach {
            if (it is LetterSection.VO) letters.add(it.letter)
        }
        binding.sliderBar.setLetters(letters.toTypedArray())
        binding.sliderBar.setOnTouchLetterChangeListenner { flag, s ->
            LogUtils.d(flag, s)
            // Scrolls only when the listener reports a true flag.
            if (flag) scroll2PositionBy(s)
        }
    }

    /**
     * Finds the first section header with this letter and pins it to the top with offset 0. For
     * example, with data [A header, contact, contact, B header], "B" scrolls to index 3. A letter
     * with no header (index -1) is ignored.
     */
    private fun scroll2PositionBy(letter: String) {
        val letterPositionInList =
                binding.rlView.adapter.data.indexOfFirst { it is LetterSection.VO && it.letter == letter }
        if (letterPositionInList < 0) return
        (binding.rlView.binding.recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(letterPositionInList, 0)
    }

    private fun initSearchBar() {
        // The search bar is read-only here; tapping it opens the search screen.
        binding.searchBar.apply {
            etSearchInput.movementMethod = null
            etSearchInput.keyListener = null
            imClear.ifShow(false)
            root.setOnClickListener { context?.let { ContactSearchActivity.route(it) } }
            etSearchInput.hint = "搜索"
        }
    }

    private fun initListView() {
        binding.rlView.let {
            it.setDefaultPageHandler(mPageManager)
            // Contact rows and letter headers use separate binders keyed by their VO class, so the
            // one adapter list can hold both kinds.
            it.adapter.addItemBinder(ContactBinder.VO::class.java, ContactBinder {
                handleItemClick(it)
            }, null)

            it.adapter.addItemBinder(LetterSection.VO::class.java, LetterSection(), null)
            it.setDefEmptyView()
        }
    }

    /**
     * Does nothing if the fragment is detached from its activity. The helper receives a resolver
     * that lets the view model work out the number to dial before calling.
     */
    private fun handleItemClick(vo: ContactBinder.VO) {
        activity?.let {
            PhoneCallBizHelper.showTipsAndMakePhoneCall(it, FragmentSource(this), { reallyPhoneNum, callBack ->
                vm.getCallingPhoneNum(reallyPhoneNum, callBack)
            }, vo.phoneNum, null)
        }
    }

    override fun initData() {
        binding.rlView.refresh()
    }

    override fun observeVM() {
        vm.selectSubscribe(ContactListState::contactsList) {
            it.isSuccess {
                binding.rlView.onReqComplete(it!!)
                initSlideBar(it)
            }
        }

        // UniqueOnly keeps a past call result from being delivered again when the fragment
        // resubscribes, so the dialog and error handling do not repeat.
        vm.selectSubscribe(ContactListState::callResp, UniqueOnly("callResp")) {
            it.isFail(commonErrorHandler)
            it.isLoading { loading.show() }
            it.isComplete { loading.dismiss() }

        }
    }


    class SimplePageManager(private val fetchTask: Runnable) : IPageManager {
        override fun loadNextPage() {
            fetchTask.run()
        }

        override fun onLoadComplete(pageData: PageData) {
        }

        override fun resetPage() {

        }
    }
}
