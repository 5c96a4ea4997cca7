/*
 * Runs the phone-registration screen. The phone input and the license checkbox send their values
 * to RegisterViewModel. The activity watches RegisterState and enables the fetch-code button only
 * while a mobile number is entered and the license is accepted. Tapping the button calls
 * requestCode. A successful request opens CodeVerifyActivity with the stored mobile, and a failed
 * one goes to handleCommonError.
 */
package cn.dralatia.filoink.account_module.register

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.dialog.FLLicenseDelegate
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.components.license.ILicense
import cn.dralatia.filoink.databinding.ActivityRegister2Binding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

class RegisterActivity : BaseActivity() {

    companion object {
        const val PATH = "/register"
    }

    /**
     * Set in createContentView. initWidget and the subscribers in observeVM read it, so they rely
     * on the views already being inflated.
     */
    private lateinit var mBinding: ActivityRegister2Binding

    private val viewModel: RegisterViewModel by viewModel()

    override fun createContentView(): View {
        mBinding = ActivityRegister2Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initWidget() {
        super.initWidget()
        mBinding.appBar.also {
            it.setState(
                IAppbar.State(
                    startIcon = Icons.ARROW_LEFT
                )
            )
            it.onBack {
                QuActivityManager.INSTANCE.finishActivity()
            }
        }

        mBinding.fliPhone.also {
            it.setState(
                ICommonInput.State(
                    country = "+86",
                    hint = "请输入手机号",
                    inputType = 3
                )
            )
            // Each change sends the whole current text, so RegisterState.mobile always matches
            // what the field shows.
            it.stateChanged { state ->
                viewModel.onMobileChange(state.content)
            }
        }

        mBinding.licenseWidget.also {
            it.setState(ILicense.State())
            // The checkbox value is copied into RegisterState.accept, which together with mobile
            // decides whether the fetch-code button is enabled.
            it.onStateChange { state ->
                viewModel.accept(state.checked)
            }

            it.onLicenseClick {
                displayLicenseDialog()
            }
        }


        mBinding.btnFetchCode.setOnClickListener {
            viewModel.requestCode()
        }
    }

    override fun observeVM() {
        super.observeVM()
        // Runs again when either mobile or accept changes. Only emptiness is checked: mobile ""
        // with accept true stays disabled, while "1" with accept true is enabled.
        viewModel.selectSubscribe(
            RegisterState::mobile,
            RegisterState::accept
        ) { mobile, accept ->
            mBinding.btnFetchCode.isEnabled = mobile.isNotEmpty() && accept
        }

        // UniqueOnly delivers each request value once, so a success that was already handled does
        // not navigate again when the subscription is re-attached.
        viewModel.selectSubscribe(RegisterState::request, UniqueOnly("request")) { req ->
            req.isSuccess {
                toCodeVerify(this)
            }

            req.isFail {
                handleCommonError(it)
            }
        }
    }

    fun toCodeVerify(host: FragmentActivity) {
        // Reads mobile from the current state, so the verify screen gets the number that was
        // typed.
        withState(viewModel) { oldState ->
            CodeVerifyActivity.route(host, "@register", oldState.mobile)
        }
    }


    private fun displayLicenseDialog() {
        // The FLLicenseDelegate dialog shows the policy page passed in the "url" extra.
        QuDialogFragment.Builder(supportFragmentManager)
            .addDelegate(FLLicenseDelegate())
            .putExtras("url", "https://www.app-site.example/blank/policy")
            .setAnim(R.style.dialog_scale_anim)
            .setDimAmount(0.65f)
            .create()
            .show()
    }


}
