/*
 * Collects a new password twice for a mobile number and verification code passed in the launching
 * intent, then submits through SetPwdViewModel. initComponents sends each input into view model
 * state, initState copies the intent extras into that state, and observeVM binds the title, the
 * button's enabled flag and the submit result back to the views. A successful submit clears the
 * activity stack and routes to the main screen.
 */
package cn.dralatia.filoink.account_module.setPwd

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.pwd.IPwdInput
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.error.FLCustomErrorParser
import cn.dralatia.filoink.main.MainVM
import com.blankj.utilcode.util.ActivityUtils
import com.didi.drouter.api.DRouter
import kotlinx.android.synthetic.main.activity_pwd_common.*

class SetPwdActivity : MVVMBaseActivity() {
    // lazy delays the lookup until first use, which comes from the init callbacks below.
    private val viewModel by lazy { activityViewModel(SetPwdViewModel::class.java) }

    override fun initComponents(savedInstanceState: Bundle?) {

        app_bar.setState(IAppbar.State(startIcon = Icons.ARROW_LEFT))
        // Back finishes the topmost activity from ActivityUtils, not a direct reference to this
        // one.
        app_bar.onBack { ActivityUtils.getTopActivity()?.finish() }

        pwd1.setState(IPwdInput.State(hint = "请输入密码"))
        // Each edit overwrites pwd1 in state, so verifyThenSubmit always compares the latest text.
        pwd1.stateChanged { state ->
            viewModel.setState { copy(pwd1 = state.content) }
        }

        pwd2.setState(IPwdInput.State(hint = "请再次输入密码"))
        pwd2.stateChanged { state ->
            viewModel.setState { copy(pwd2 = state.content) }
        }

        btn_complete.setOnClickListener { verifyThenSubmit() }

    }

    // The code extra is read with a literal "code" key, while action and mobile use the companion
    // constants.
    override fun initState(savedInstanceState: Bundle?) {
        viewModel.setState {
            copy(
                action = intent.parse<String>(ARG_Action),
                mobile = intent.parse<String>(ARG_Mobile),
                code = intent.parse<String>("code")
            )
        }
    }

    override fun observeVM(savedInstanceState: Bundle?) {

        viewModel.selectSubscribe(this, SetPwdState::_title) {
            tv_title.text = it
        }
        viewModel.selectSubscribe(this, SetPwdState::_enabled) {
            btn_complete.setEnabled(it)
        }

        // Only the request result drives navigation: success leaves for main, and any failure goes
        // to the error manager.
        viewModel.asyncSubscribe(
            this, SetPwdState::request,
            onSuccess = {
                toMain(this);
            },
            onFail = { handleError(it); }
        )
    }

    // If the two entries differ, a toast is shown and nothing is sent. onComplete is called only
    // when both strings are equal.
    private fun verifyThenSubmit() = viewModel.withState {
        if (it.pwd1 != it.pwd2) {
            showToast("两次密码输入不一致")
            return@withState
        }

        viewModel.onComplete()
    }

    private fun toMain(host: FragmentActivity) {
        // Finishing every activity first means Back from the main screen cannot return to this
        // flow.
        ActivityUtils.finishAllActivities()
        // This reads the action extra from the intent directly, not from view model state. Only
        // "@register" marks the user as new.
        if(intent.getStringExtra(ARG_Action) == "@register") {
            MainVM.setNewUser(true)
        }
        DRouter.build("/main").start(host)
    }

    private fun handleError(e: Throwable) {
        // The custom parser turns the throwable into an error tied to this activity, and
        // FLCustomErrorHandler decides how it is shown.
        QuErrorManager.with(this)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(ActivitySource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }

    override fun provideLayoutId() = R.layout.activity_pwd_common

    companion object {
        const val ARG_Action = "action"
        const val ARG_Mobile = "mobile"
    }

}
