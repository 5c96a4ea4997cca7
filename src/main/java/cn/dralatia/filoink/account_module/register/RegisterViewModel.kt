/*
 * Holds the registration screen's state: the agreement checkbox, the typed mobile number and the
 * progress of the SMS code request. The UI pushes edits through accept and onMobileChange, and
 * requestCode sends the current mobile to CodeApi while tracking loading.
 */
package cn.dralatia.filoink.account_module.register

import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

class RegisterViewModel(state: RegisterState) : BaseViewModel<RegisterState>(state) {
    private val api = QuClient.INSTANCE.provideApi(CodeApi::class.java)

    fun accept(checked: Boolean) {
        setState { copy(accept = checked) }
    }

    fun requestCode() = withState {

        val stream = api
            .code(
                GetSmsCodeRequest(
                    phone = it.mobile,
                    type = 1
                )
            )
            .io2main()
            .handle()
            .doOnSubscribe { setState { copy(loading = true) } }
            .doOnError { setState { copy(loading = false) } }

        // execute runs the stream and puts its result into request, so observers see it change.
        // This reducer clears loading when the stream emits, and the doOnError step above clears
        // it on failure.
        execute(stream) { copy(loading = false, request = it) }
    }

    fun onMobileChange(content: String) {
        setState { copy(mobile = content) }
    }
}
