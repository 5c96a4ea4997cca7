/*
 * Sends the old and new passwords from the current state to the user API, persists the success
 * value, and records the request's async status in ModifyPwdState. The call chain runs inside
 * withState, so it always reads the latest inputs.
 */
package cn.dralatia.filoink.account_module.modifyPwd

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.ModifyPwdRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnPwdModify
import cn.dralatia.filoink.network.handle
import io.reactivex.functions.Consumer

class ModifyPwdViewModel :
    BaseViewModel<ModifyPwdState>(ModifyPwdState()) {
    private val api = QuClient.INSTANCE.provideApi(UserApi::class.java)

    /**
     * Dispatches the success payload's toString() as an OnPwdModify action to SpfDelight.
     */
    private val saveToDisk = Consumer<Any> { it ->
        SpfDelight.INSTANCE.dispatch(OnPwdModify(it.toString()))
    }

    fun onComplete() {
        withState { state ->
            val observable = api.modifyPwd(
                ModifyPwdRequest(
                    state.oldPwd,
                    state.newPwd
                )
            )
                .io2main()
                .handle()
                .doOnSuccess(saveToDisk)
            // The first lambda maps the emitted value to a string; the reducer copies each
            // resulting Async into request.
            execute(observable, {
                it.toString()
            }) { copy(request = it) }
        }
    }
}
