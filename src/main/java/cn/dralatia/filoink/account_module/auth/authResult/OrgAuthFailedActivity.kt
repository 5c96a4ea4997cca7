/*
 * Shows the failure screen for an organisation's payment verification and lets the user go back to
 * resubmit company details. initData asks the view model for auth info, and a successful authResp
 * feeds renderView. Both the app bar's right button and the screen's button call
 * orgReturnPrevious. That request's async state drives a shared progress dialog, and on success
 * this screen closes and opens SubmitCompanyInfoActivity.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.submitInfo.SubmitCompanyInfoActivity
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.databinding.FragmentOrgAuthFailBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class OrgAuthFailedActivity : BaseActivity() {
    companion object {
        const val PATH = "org/auth/fail"

        /**
         * Returns an unstarted router request for PATH; callers still have to call go on it.
         */
        fun route(): IRouter = Router.getInstance().build(PATH)
    }

    private lateinit var binding: FragmentOrgAuthFailBinding
    /**
     * Lazy, so the dialog is created only the first time a loading state arrives.
     */
    internal val loading: QuDialogFragment by lazy { createProgressDialog("等待中...") }

    private val vm: AuthResultVM by viewModel()

    override fun createContentView(): View {
        binding = FragmentOrgAuthFailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.orgAuthProcess.setStep(2)
        binding.appBar.setTitle("企业认证")
        binding.appBar.onRightBtnClick {
            vm.orgReturnPrevious()
        }
        binding.appBar.onBackClick {
            finish()
        }
    }

    override fun observeVM() {
        selectSubscribe(
            vm,
            AuthResultState::authResp
        ) { resp ->
            resp.isSuccess(::renderView)
        }
        // UniqueOnly with this id makes each orgReturnPrevious value deliver once, so a
        // re-subscription does not repeat finish and navigation for an old success.
        selectSubscribe(vm, AuthResultState::orgReturnPrevious, UniqueOnly("orgReturnPrevious")) {
            it.isLoading {
                loading.show()
            }
            it.isComplete {
                loading.dismiss()
            }
            it.isSuccess {
                // finish only schedules closing, so this activity can still serve as the context
                // for the next route.
                finish()
                SubmitCompanyInfoActivity.route(true).go(this)
            }
            it.isFail(this::handleCommonError)
        }
    }


    override fun initData() {
        vm.getAuthInfoResp()
    }

    /**
     * The failure reason shown is the result's message, not anything from its AuthInfoResp
     * payload.
     */
    internal fun renderView(flResult: FLResult<AuthInfoResp>) = with(binding) {
        authFail.render(
            img = R.drawable.pic_org_dksb,
            title = "很抱歉，打款失败！",
            desc = "失败原因：${flResult.message}",
            btnText = "返回"
        ) {
            vm.orgReturnPrevious()
        }
    }
}
