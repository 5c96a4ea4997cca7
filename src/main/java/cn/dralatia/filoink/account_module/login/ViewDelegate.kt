/*
 * Drives the login screen. Two input widgets copy their text into the ViewModel state, and
 * onStateChanged enables the login button only when both mobile and password are non-empty. The
 * button calls the ViewModel's login. The request field is watched with asyncSubscribe, which
 * shows a progress dialog while it loads, passes failures to the error manager and opens the main
 * screen on success. A user already marked as logged in is sent straight to the main screen.
 */
package cn.dralatia.filoink.account_module.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.Async
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget
import cn.dralatia.filoink.baselib.components.input.pwd.IPwdInput
import cn.dralatia.filoink.baselib.spf.SpfDelight

/**
 * 登陆页
 * */
class ViewDelegate(
    private val activity: FragmentActivity
) : BaseDelegate<ViewDelegate.State, ViewModel>() {

    /**
     * Re-read on every access, so it reflects the stored login flag at the moment of the check.
     */
    private val isLogin: Boolean get() = SpfDelight.INSTANCE.state.login.isLogin

    /**
     * Built on first use, which is the loading callback, so a screen that never submits never
     * creates the dialog.
     */
    private val progressDialog: QuDialogFragment by lazy { createProgressDialog(activity, "登录中...") }

    data class State(
        val mobile: String = "",
        val pwd: String = "",
        val token: String = "",
        val request: Async<String> = Async.Uninitialized,
    ) : IState {
        /**
         * Example: mobile "138" with an empty pwd gives false, so the button stays disabled.
         */
        val enabled: Boolean get() = mobile.isNotEmpty() && pwd.isNotEmpty()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.activity_login, parent, false)

    override fun onViewCreated() {

        // No return follows, so the remaining wiring still runs after navigating away.
        if (isLogin) {
            toMain()
        }

        // USER
        getView<FLCommonInputWidget>(R.id.fli_mobile).setState(
            ICommonInput.State("+86", "请输入手机号", inputType = 3)
        )

        // Each edit replaces only mobile through copy, keeping pwd, token and request as they
        // were.
        getView<FLCommonInputWidget>(R.id.fli_mobile).stateChanged { state ->
            activity.of<ViewModel>().setState { copy(mobile = state.text) }
        }

        // PWD
        getView<FLPwdInputWidget>(R.id.fli_pwd).setState(
            IPwdInput.State("", "请输入密码")
        )

        // This is the same pattern as mobile: only pwd changes.
        getView<FLPwdInputWidget>(R.id.fli_pwd).stateChanged { state ->
            activity.of<ViewModel>().setState { copy(pwd = state.text) }
        }

        getView<View>(R.id.forget_pwd).setOnClickListener { toResetPwd() }

        getView<View>(R.id.register).setOnClickListener { toRegister() }

        getView<View>(R.id.login).setOnClickListener { login() }

        // Judging by their bodies, the three callbacks handle loading, failure and success of
        // request, and both end branches hide the dialog before moving on.
        activity.of<ViewModel>().asyncSubscribe(
            activity, {it.request},
            {
                progressDialog.show()
            }, {
                progressDialog.hide()
                handleError(it)
            }, {
                progressDialog.hide()
                toMain()
            }
        )
    }

    /**
     * Runs on each state emission, so the button follows enabled as the fields change.
     */
    override fun onStateChanged(state: State) {
        getView<View>(R.id.login).isEnabled = state.enabled
    }

    private fun toResetPwd() {
        Router.getInstance().build("account/getCode").with("action", "@reset_pwd")
            .go(activity)
    }

    private fun toRegister() {
        Router.getInstance().build("register").go(activity)
    }

    private fun toMain() {
        Router.getInstance().build("main").go(activity)
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun login() {
        activity.of<ViewModel>().login()
    }

    /**
     * 处理错误态
     */
    private fun handleError(error: Throwable) {
        // The project's parser, built with the activity as its source, interprets the throwable,
        // and the custom handler then acts on the parsed result.
        QuErrorManager.with(activity)
            .exception()
            .error(error)
            .parser(FLCustomErrorParser(ActivitySource(activity)))
            .handler(FLCustomErrorHandler())
            .start()
    }


}
