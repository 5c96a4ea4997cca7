/*
 * Sends the set-password state to the user API, choosing registration or password reset from the
 * state's action tag. Both paths build the same request from mobile, code and pwd1, run it through
 * io2main and handle, and pass a success value to the login dispatch. The request's Async status
 * is then written back into state as a string.
 */
package cn.dralatia.filoink.account_module.setPwd

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.network.handle

import io.reactivex.functions.Consumer

class SetPwdViewModel : BaseViewModel<SetPwdState>(SetPwdState()) {

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    /**
     * Dispatches an OnLogin action to SpfDelight that carries the success value's string form.
     */
    private val onLogin = Consumer<Any> { SpfDelight.INSTANCE.dispatch(OnLogin(it.toString())) }

    fun onComplete() = withState {
        // Any action other than "@register" or "@reset_pwd" throws IllegalStateException and sends
        // no request.
        when (it.action) {
            "@register" -> register(it)
            "@reset_pwd" -> resetPwd(it)
            else -> throw IllegalStateException("unknown action: ${it.action}")
        }
    }

    // 注册并完成登录
    private fun register(oldState: SetPwdState) {
        userApi.register(
            RegisterOrResetRequest(
                phone = oldState.mobile,
                code = oldState.code,
                password = oldState.pwd1
            )
        ).io2main()
            .handle()
            .doOnSuccess(onLogin)
            .execute({ it.toString() }) { copy(request = it) }
    }

    // 重置密码并完成登录
    private fun resetPwd(oldState: SetPwdState) {
        userApi.resetPwd(
            RegisterOrResetRequest(
                phone = oldState.mobile,
                code = oldState.code,
                password = oldState.pwd1
            )
        ).io2main()
            .handle()
            .doOnSuccess(onLogin)
            .execute({ it.toString() }) { copy(request = it) }
    }
}
