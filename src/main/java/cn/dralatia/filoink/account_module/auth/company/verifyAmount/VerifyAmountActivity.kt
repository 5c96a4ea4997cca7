/*
 * Drives the company-verification step where the user types an amount and submits it, backed by
 * OrgVerifyAmountVM. initData loads the org auth info, the toolbar's next button sends the typed
 * text to vm.verifyAmount, and the resend control calls vm.resetAmount. observeVM reacts to three
 * state slices: authInfo renders the bank details, while resetAmount and submitResult each drive
 * their own progress dialog and error handling. Only a SUCC submit leaves for the result page;
 * other business codes just show the server message.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount

import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.authResult.OrgAuthFailedActivity
import cn.dralatia.filoink.baselib.dto.BizCode
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.databinding.ActivityOrgVerifyAmountBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class VerifyAmountActivity : BaseActivity() {
    companion object {
        const val PATH = "auth/orgVerifyAmount"

        /**
         * Callers launch the screen with go(context) on the returned router request, as done for
         * the result pages below.
         */
        fun route(): IRouter = Router.getInstance().build(PATH)
    }

    private lateinit var binding: ActivityOrgVerifyAmountBinding

    /**
     * Resend and submit keep separate dialogs, so each subscription only shows and dismisses its
     * own.
     */
    private val progressDialog: QuDialogFragment by lazy {
        createProgressDialog("加载中...")
    }

    private val resetAmountDialog: QuDialogFragment by lazy {
        createProgressDialog("申请打款中...")
    }

    private val vm: OrgVerifyAmountVM by viewModel()

    override fun createContentView(): View {
        binding = ActivityOrgVerifyAmountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        initToolbar()

        binding.resetAmount.onResetBtnClick {
            vm.resetAmount()
        }
        // The resend countdown starts as soon as the screen opens and restarts after every
        // successful resend request.
        binding.resetAmount.startCountDown()

        binding.inputAmountLayout.onTextChange {
            // The next button is enabled only while the input has text. Before the first change it
            // keeps the enabled state set in initToolbar, which runs earlier in initWidget.
            binding.appBar.setRightBtn("下一步", it.isNotEmpty())
        }

        binding.inputAmountLayout.showTipsDialog(supportFragmentManager)

        binding.orgAuthProcess.setStep(2)
    }

    private fun initToolbar() {
        binding.appBar.apply {
            setTitle("企业认证")
            setRightBtn("下一步", true)
            onRightBtnClick {
                // The raw input text is passed on as is, with no parsing here.
                vm.verifyAmount(binding.inputAmountLayout.getInputText())
            }
            onBackClick {
                exist()
            }
        }
    }

    override fun initData() {
        vm.getOrgAuthInfo()
    }

    override fun observeVM() {
        // UniqueOnly stops an already delivered authInfo from firing again when the subscription
        // restarts, so the navigation in renderOrgInfo does not repeat. The value stays null until
        // loaded, hence the null check.
        vm.selectSubscribe(OrgVerifyAmountState::authInfo, UniqueOnly("authInfo")) {
            it?.let(::renderOrgInfo)
        }
        vm.selectSubscribe(OrgVerifyAmountState::resetAmount) { req ->
            req.isComplete {
                resetAmountDialog.dismiss()
            }
            req.isLoading {
                resetAmountDialog.show()
            }
            req.isFail {
                handleCommonError(it)
            }
            req.isSuccess { data ->
                binding.resetAmount.startCountDown()
                // The countdown has already restarted by this point, even when the business code
                // is not SUCC. Only in that case is the server message shown.
                if (data.code != BizCode.SUCC) {
                    showToast(data.message)
                }
            }
        }

        vm.selectSubscribe(OrgVerifyAmountState::submitResult) { req ->
            req.isComplete {
                progressDialog.dismiss()
            }
            req.isLoading {
                progressDialog.show()
            }
            req.isFail {
                handleCommonError(it)
            }
            req.isSuccess { data ->
                when (data.code) {
                    BizCode.SUCC -> {
                        // Finishing here keeps back navigation from returning to the amount form
                        // after a successful submit.
                        AuthResultActivity.route(true).go(this)
                        finish()
                    }
                    else -> {
                        showToast(data.message)
                    }
                }
            }
        }
    }

    private fun renderOrgInfo(result: FLResult<AuthInfoResp>) {
        when (result.code) {
            BizCode.SUCC -> {
                // If authOrgVO or its fields are missing, blanks are shown and the last time falls
                // back to 0.
                binding.orgAccountInfo.render(
                    result.data.authOrgVO?.bankSubbranchName ?: "",
                    result.data.authOrgVO?.bankCardNo ?: "",
                    result.data.authOrgVO?.verifyAmountLastTime ?: 0
                )
            }
            // code 1032 sends the user to the auth-failed page
            BizCode.VERIFY_AMOUNT_FAIL -> {
                // Unwinding the stack first means the failed page opens above the auth entry page,
                // or above the page below this one, rather than above this screen.
                exist()
                OrgAuthFailedActivity.route().go(this)
            }
            else -> {
                showToast(result.message)
            }
        }
    }

    // Returns to the auth entry page if it is in the stack, otherwise just closes this page
    private fun exist() {
        // "account/auth" is a route path, matched the same way as PATH is for this screen.
        if (QuActivityManager.INSTANCE.isExistActivity("account/auth")) {
            QuActivityManager.INSTANCE.clearTop("account/auth", true)
        } else {
            finish()
        }
    }
}
