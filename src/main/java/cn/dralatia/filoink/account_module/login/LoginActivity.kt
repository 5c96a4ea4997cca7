/*
 * Drives a login screen with three modes (SMS code, password and a sub-account form) by forwarding
 * every input change to LoginVM and re-rendering from its state. initWidget wires click handlers
 * and input listeners once, or skips all setup and jumps to the main screen when the stored login
 * flag is already set. observeVM subscribes to slices of LoginState. Several subscriptions write
 * the same login button's enabled flag, each only while its own mode is active, and others toggle
 * which input containers are visible. toSubChange and subToMainChange set those same containers
 * directly, so they must stay in step with the loginType/isSub subscription.
 */
package cn.dralatia.filoink.account_module.login

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.getCode.GetCodeActivity
import cn.dralatia.filoink.account_module.login.widget.buildLoginIndicator
import cn.dralatia.filoink.account_module.login.widget.buildLoginIndicatorLine
import cn.dralatia.filoink.baselib.components.dialog.FLLicenseDelegate
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityLoginBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.didi.drouter.api.DRouter
import com.hhda.andcommon.util.ifShow
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LoginActivity : BaseActivity() {

    companion object {
        const val PATH = "/login"

        /**
         * Navigates by the PATH route through DRouter rather than by an explicit Intent.
         */
        fun route(ctx: Context) {
            DRouter.build(PATH).start(ctx)
        }
    }

    /**
     * Assigned inside createContentView; being lateinit, any access before inflation throws.
     */
    private lateinit var binding: ActivityLoginBinding

    /**
     * Shown while loginRequest is loading and hidden once it completes, whether it succeeded or
     * failed.
     */
    private val loginLoading by lazy { LoadingDialogRef() }
    private val smsLoading by lazy { LoadingDialogRef() }

    private val vm: LoginVM by viewModel()

    /**
     * Stores the binding as a side effect before returning the root view, so the other members can
     * reach the inflated views.
     */
    override fun createContentView() = ActivityLoginBinding.inflate(layoutInflater).also {
        binding = it
    }.root


    override fun handleStatusBar() {
        BarUtils.transparentStatusBar(this)
    }

    override fun initWidget() {
        super.initWidget()
        // Returns early with nothing wired, since toMain finishes this activity.
        if (SpfDelight.INSTANCE.state.login.isLogin) {
            toMain()
            return
        }
        initLoginIndicator()
        binding.forgetPwdBtn.throttleFirstClick {
            toResetPwd()
        }
        binding.registerBtn.throttleFirstClick {
            toRegister()
        }
        binding.login.throttleFirstClick {
            vm.login()
        }
        binding.subloginChange.throttleFirstClick { toSubChange() }
        binding.subToMain.throttleFirstClick { subToMainChange() }
        // Reuses the phone row of the sub-login form as an account field: the label is collapsed
        // to zero size, the hint is replaced and the input type is switched to plain text so
        // non-digit account names can be typed.
        binding.subLogin.findViewById<View>(R.id.phoneEt).findViewById<TextView>(R.id.tvLabel).width =0
        binding.subLogin.findViewById<View>(R.id.phoneEt).findViewById<TextView>(R.id.tvLabel).height =0
        binding.subLogin.findViewById<View>(R.id.phoneEt).findViewById<EditText>(R.id.etInput).hint ="请输入账号"
        binding.subLogin.findViewById<View>(R.id.phoneEt).findViewById<EditText>(R.id.etInput).inputType = InputType.TYPE_CLASS_TEXT
        binding.subLogin.onPhoneChange {
            vm.onSubNameChange(it)
        }
        binding.subLogin.onPwdChange {
            vm.onSubPwdChange(it)
        }
        initLicense()
        binding.pwdLogin.run {
            onPhoneChange {
                vm.onPhoneChange(it)
            }
            onPwdChange {
                vm.onPasswordChange(it)
            }
        }
        binding.smsLogin.run {
            onGetSmsClick {
                // Reads smsPhone synchronously from VM state; a null or empty phone shows a toast
                // and stops before any request is made.
                val phone = withState(vm) { it.smsPhone }
                if (phone.isNullOrEmpty()) {
                    showToast("手机号不能为空")
                    return@onGetSmsClick
                }
                vm.getSmsCode()
            }
            onPhoneChange {
                vm.onSmsPhoneChange(it)
            }

            onSmsChange {
                vm.onSmsCodeChange(it)
            }
        }
    }

    private fun initLicense() {
        // The checkbox state lives in the view's isSelected flag and starts unchecked. Each click
        // flips it, swaps the icon and pushes the new value to the VM.
        binding.imAcceptLicense.isSelected = false
        binding.imAcceptLicense.setImageResource(R.drawable.ic_icon_cb_uncheck)
        binding.imAcceptLicense.setOnClickListener {
            val s = !it.isSelected
            val resId = if (s) R.drawable.ic_icon_cb_check else R.drawable.ic_icon_cb_uncheck
            it.isSelected = s
            (it as ImageView).setImageResource(resId)
            vm.setAcceptLicense(s)
        }
        binding.tvLicense.run {
            // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
            // highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = SpanUtils()
                .append("已阅读并同意")
                .setForegroundColor(Color.parseColor("#666666"))
                .append("《飞洛印平台用户使用协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showLicenseDialog()
                    }

                    // Overrides the span's drawing so the link keeps its colour and loses the
                    // default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#D92D7FEB") //设置文字颜色
                        ds.isUnderlineText = false // 去除下划线
                    }
                })
                .setForegroundColor(Color.parseColor("#D92D7FEB"))
                .create()
        }
    }

    private fun showLicenseDialog() {
        // Opens the agreement in a dialog driven by FLLicenseDelegate, which receives the page
        // address under the "url" extra.
        QuDialogFragment.Builder(supportFragmentManager)
            .addDelegate(FLLicenseDelegate())
            .putExtras("url", "https://www.app.example/blank/policy")
            .setAnim(R.style.dialog_scale_anim)
            .setDimAmount(0.65f)
            .create()
            .show()
    }

    private fun initLoginIndicator() {
        // The helper moves the indicator's selected position; titles report taps through the
        // consumer below.
        val helper = FragmentContainerHelper(binding.loginIndicator)
        val navigator = CommonNavigator(this)
        binding.loginIndicator.navigator = navigator
        val tabs = listOf("验证码登录", "密码登录")
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabs.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val consumer = Consumer<Int> { i ->
                    helper.handlePageSelected(i, false)
                    // Index 0 maps to LOGIN_SMS and any other index to LOGIN_PWD; for example,
                    // tapping the second tab (index 1) selects password login.
                    vm.setLoginType((if (i == 0) LoginVM.LOGIN_SMS else LoginVM.LOGIN_PWD))
                    KeyboardUtils.hideSoftInput(this@LoginActivity)
                }
                return buildLoginIndicator(this@LoginActivity, index, tabs, consumer)
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return buildLoginIndicatorLine(this@LoginActivity)
            }
        }
        // Highlights the SMS tab at start without calling setLoginType, so the VM keeps its own
        // initial loginType.
        helper.handlePageSelected(0, false)
    }

    override fun observeVM() {
        super.observeVM()
        // UniqueOnly makes this subscription deliver each value only once, even when the view
        // subscribes again. Success navigates away, loading shows the dialog, completion hides it
        // and failure goes to the common error handler.
        vm.onEach(LoginState::loginRequest, UniqueOnly("loginRequest")) {
            it.isSuccess {
                toMain()
            }
            it.isLoading {
                loginLoading.show(this)
            }
            it.isComplete {
                loginLoading.hide()
            }
            it.isFail { e ->
                handleCommonError(e)
            }
        }

        // In password mode the button is enabled only when both phone and password are non-blank;
        // license acceptance is not part of this check.
        vm.onEach(LoginState::loginType, LoginState::password, LoginState::phone) {
            type , pwd, phone ->
            if (type == LoginVM.LOGIN_PWD ) {
                binding.login.isEnabled = !pwd.isNullOrBlank() && !phone.isNullOrBlank()
            }
        }

        // In sub-account mode the same rule applies to the sub name and sub password.
        vm.onEach(LoginState::isSub, LoginState::subName, LoginState::subPwd) {
            subLogin, subname, pwd ->
            if (subLogin) {
                binding.login.isEnabled = !pwd.isNullOrBlank() && !subname.isNullOrBlank()
            }
        }

        // In SMS mode, code, phone and license acceptance are all required. For example, with code
        // "1234" and a phone entered but the license unchecked, the button stays disabled.
        vm.onEach(LoginState::loginType, LoginState::smsCode, LoginState::smsPhone, LoginState::acceptLicense) {
            type , code , phone, acc ->
            LogUtils.d("type phone acc",  type , phone, acc)
            if (type == LoginVM.LOGIN_SMS) {
                binding.login.isEnabled = !code.isNullOrBlank() && !phone.isNullOrBlank() && acc
            }
        }

        vm.onEach(LoginState::loginType, LoginState::isSub) {
                type, isSub ->
            if (!isSub) {
                val isSms = (type == LoginVM.LOGIN_SMS)
                binding.smsLoginContainer.ifShow(isSms)
                binding.pwdInputContainer.ifShow(!isSms)
                binding.smsPlaceholder.ifShow(isSms)
                binding.pwdPlaceHhlder.ifShow(!isSms)
            }
        }

        // Loading starts the resend countdown and raises the keyboard on the code input; failure
        // stops the timer so the user can request again.
        vm.onEach(LoginState::smsReq, UniqueOnly("smsReq")) {
            it.isLoading {
                binding.smsLogin.startTimer()
                KeyboardUtils.showSoftInput(binding.smsLogin.input)
            }
            it.isFail { e ->
                handleCommonError(e)
                binding.smsLogin.errorStopTimer()
            }
        }
    }

    private fun toResetPwd() {
        // Reuses the code-request screen, with a mode argument selecting password reset.
        GetCodeActivity.route(this, "@reset_pwd")
    }


    private fun toRegister() {
       DRouter.build("/register").start(this)
    }

    private fun toMain() {
        // finish removes the login screen from the back stack after navigating.
        DRouter.build("/main").start(this)
        finish()
    }

    /**
     * Hides the tabs and both mode containers, shows the sub form, and then sets isSub so the
     * loginType subscription stops toggling containers.
     */
    private fun toSubChange() {
        binding.subBtnContainer.ifShow(false)
        binding.loginIndicator.ifShow(false)
        binding.subInputContain.ifShow(true)
        binding.smsLoginContainer.ifShow(false)
        binding.pwdInputContainer.ifShow(false)
        binding.smsPlaceholder.ifShow(false)
        binding.pwdPlaceHhlder.ifShow(false)
        vm.setIsSub(true)
    }

    private fun subToMainChange() {
        binding.subBtnContainer.ifShow(true)
        binding.loginIndicator.ifShow(true)
        binding.subInputContain.ifShow(false)
        // Rebuilds the normal layout from vm.isSms before clearing isSub, matching what the
        // loginType subscription would show.
        val smsLogin = vm.isSms
        binding.smsLoginContainer.ifShow(smsLogin)
        binding.pwdInputContainer.ifShow(!smsLogin)
        binding.smsPlaceholder.ifShow(smsLogin)
        binding.pwdPlaceHhlder.ifShow(!smsLogin)
        vm.setIsSub(false)
    }
}
