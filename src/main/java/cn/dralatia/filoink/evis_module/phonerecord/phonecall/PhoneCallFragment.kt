/*
 * Implements a dial screen that lists contacts matching the digits typed on a dial pad and places
 * calls to a picked contact or a typed number. Each text change in the dial view goes to vm.query,
 * and the pageData result fills rlView. Both a contact click and the dial view's call button lead
 * to showPhoneCallDialog. That method hands PhoneCallBizHelper a lambda that asks the view model
 * for the calling number. The callResp state then drives the shared progress dialog and the common
 * error handler.
 */
package cn.dralatia.filoink.evis_module.phonerecord.phonecall

import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.qupermission.FragmentSource
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.FragmentPhoneCallBinding
import cn.dralatia.filoink.evis_module.phonerecord.PhoneCallBizHelper
import cn.dralatia.filoink.evis_module.phonerecord.contact.ContactListFragment
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.evis_module.phonerecord.view.LetterSection
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel

//拨打电话
class PhoneCallFragment : BaseFragment() {
    lateinit var binding: FragmentPhoneCallBinding
    private val vm: PhoneCallVM by fragmentViewModel()

    /**
     * Built on first use and then reused, so observeVM shows and dismisses the same dialog
     * instance.
     */
    val loading: QuDialogFragment by lazy {
        createProgressDialog("加载中...")
    }

    override fun createContentView(): View {
        return FragmentPhoneCallBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun initWidget() {
        super.initWidget()

        initPermission()

        // Falls back to an empty string when config, feeRules or calling is null.
        binding.tips.renderTips(ConfigRepo.config.feeRules?.calling?.descp ?: "")

        // Pull-to-refresh is off because the list only changes through query results.
        binding.rlView.setRefreshEnable(false)
        binding.rlView.adapter.addItemBinder(ContactBinder.VO::class.java, ContactBinder {
            handleItemClick(it as ContactBinder.VO)
        })
        binding.rlView.adapter.addItemBinder(LetterSection.VO::class.java, LetterSection())
        // The lambda reports whether the list has no data, treating null data as empty.
        binding.dialNumView.bindGesture(binding.rlView as ViewGroup) {
            binding.rlView.adapter.data.isNullOrEmpty()
        }
        binding.dialNumView.setPhoneCallClickListener { showPhoneCallDialog(it) }
        // Every edit re-runs the query, and the result arrives through the pageData subscription.
        binding.dialNumView.setTextWatcher {
            vm.query(it)
        }

        binding.rlView.setDefaultPageHandler(ContactListFragment.SimplePageManager { })
    }

    override fun initData() {
    }

    private fun initPermission() {
        permission().runtime().permission(listOf("android.permission.READ_CONTACTS")).start()
    }

    private fun handleItemClick(vo: ContactBinder.VO) {
        showPhoneCallDialog(vo.phoneNum)
    }

    private fun showPhoneCallDialog(phoneNum: String) {
        // Does nothing when the fragment has no activity; on completion the input is cleared and
        // the dial pad shown again.
        activity?.also {
            PhoneCallBizHelper
                .showTipsAndMakePhoneCall(
                    it,
                    FragmentSource(this),
                    { phone, consumer -> vm.getCallingPhoneNum(phone, consumer) },
                    phoneNum
                ) {
                    binding.dialNumView.clearInput()
                    binding.dialNumView.showDialView()
                }
        }
    }

    override fun observeVM() {
        super.observeVM()
        // Only a successful load updates the list; failures and loading states are ignored here.
        vm.selectSubscribe(PhoneCallState::pageData, UniqueOnly("pageData")) { pageData ->
            pageData.isSuccess { binding.rlView.onReqComplete(it) }
        }

        vm.selectSubscribe(PhoneCallState::callResp, UniqueOnly("callResp")) { req ->
            req.isFail(commonErrorHandler)
            // The lazy dialog is created here on the first loading state.
            req.isLoading { loading.show() }
            req.isComplete { loading.dismiss() }
        }
    }
}
