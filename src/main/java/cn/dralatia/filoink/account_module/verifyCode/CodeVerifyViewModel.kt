/*
 * Runs code verification for registration, password reset and email binding by branching on the
 * state's action. Callers should set action and content through initParam first, because
 * requestCode throws for any other action. requestCode sends a code and records the result in
 * codeRequest. verifyCode checks the entered code and records verifyRequest, and navigation then
 * routes the caller.
 */
package cn.dralatia.filoink.account_module.verifyCode

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.BindEmailRequest
import cn.dralatia.filoink.baselib.dto.GetEmailCodeRequest
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle
import io.reactivex.functions.Consumer

class CodeVerifyViewModel(state: CodeVerifyState) : BaseViewModel<CodeVerifyState>(state) {

    private val codeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    /**
     * Unknown actions fall through silently here, so no request starts and verifyRequest stays
     * unchanged.
     */
    fun verifyCode(code: String) = withState {
        when (it.action) {
            "@register", "@reset_pwd" -> resetPwd(code, it.content)
            "@bind_email" -> bindEmail(code, it.content)
        }
    }

    fun requestCode() = withState {
        when (it.action) {
            "@register" -> {
                // Register and reset send the same SMS request and differ only in the second
                // argument, 1 versus 2.
                codeApi.code(GetSmsCodeRequest(it.content, 1))
            }
            "@reset_pwd" -> {
                codeApi.code(GetSmsCodeRequest(it.content, 2))
            }
            "@bind_email" -> {
                codeApi.verifyEmail(GetEmailCodeRequest(it.content))
            }
            else -> throw  IllegalStateException()
        }.subscribeOnIO()
                .handle()
                .execute { copy(codeRequest = it) }
    }

    fun navigation(toPwdSet: (CodeVerifyState) -> Unit, bindEmail: () -> Unit) =
            withState {
                when (it.action) {
                    "@register", "@reset_pwd" -> toPwdSet(it)
                    "@bind_email" -> bindEmail.invoke()
                }
            }

    private fun resetPwd(code: String, mobile: String) {
        codeApi.verifyCode(VerifySmsCodeRequest(code, mobile))
                .subscribeOnIO()
                .handle()
                .execute {
                    // The entered code is stored together with the result, so the state handed to
                    // toPwdSet in navigation carries it.
                    copy(code = code, verifyRequest = it)
                }

    }

    /**
     * Writes the returned profile to local storage through SpfDelight, and only after a successful
     * bind.
     */
    private val saveToDisk = Consumer<ProfileResponse> { SpfDelight.INSTANCE.dispatch(OnProfile(it)) }

    /**
     * Unlike resetPwd, a successful response first saves the profile through saveToDisk and only
     * then updates the state.
     */
    private fun bindEmail(code: String, email: String) {
        userApi.email(BindEmailRequest(code, email))
                .subscribeOnIO()
                .handle()
                .doOnSuccess(saveToDisk)
                .execute { copy(code = code, verifyRequest = it) }
    }

    fun initParam(action: String, content: String) = setState {
        copy(action = action, content = content)
    }
}
