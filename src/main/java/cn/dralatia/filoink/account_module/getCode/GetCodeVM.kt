/*
 * Requests a verification code for the text held in state, by SMS for password reset or by email
 * for binding. onContentChange and setAction update state, and submit picks the request from its
 * argument.
 */
package cn.dralatia.filoink.account_module.getCode

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.GetEmailCodeRequest
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

class GetCodeVM(state: GetCodeState) : BaseViewModel<GetCodeState>(state) {

    private val codeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)

    /**
     * Any action other than the two listed matches nothing, so no request is sent and state is
     * unchanged.
     */
    fun submit(action: String) {
        when (action) {
            "@reset_pwd" -> { resetPwd() }
            "@bind_email" -> { bindEmail() }
        }
    }

    private fun resetPwd() {
        // withState reads the current snapshot, so the code is sent to whatever content was last
        // set.
        withState {
            execute(
                handle(
                    codeApi.code(GetSmsCodeRequest(it.content, 2))
                ).subscribeOnIO()
            ) { copy(request = it) }
        }
    }

    private fun bindEmail() {
        withState {
            execute(
                handle(
                    codeApi.verifyEmail(GetEmailCodeRequest(it.content))
                ).subscribeOnIO()
            ) { copy(request = it) }
        }
    }


    fun onContentChange(content: String) {
        setState { copy(content = content) }
    }

    fun setAction(action: String) {
        setState { copy(action = action) }
    }
}
