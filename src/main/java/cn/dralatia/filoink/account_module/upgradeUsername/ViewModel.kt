/*
 * Submits a username change: submit sends the state's newValue to the user API, stores the
 * returned profile on success, and records the request's progress in state.request.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import android.app.Application
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.ModifyUsernameRequest
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import io.reactivex.functions.Consumer

class ViewModel(application: Application) :
    BaseViewModel<ViewDelegate.State>(application, ViewDelegate.State()) {
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun submit() {
        withState { state ->
            val sb = handle(io2main(userApi.username(ModifyUsernameRequest(state.newValue))))
                .doOnSuccess(saveToDisk)
            // The identity mapper passes the profile through unchanged, so the delegate's
            // onSuccess receives a ProfileResponse rather than text.
            execute(
                sb,
                { it },
                {
                    copy(request = it)
                }
            )
        }
    }

    /**
     * This property is declared after submit, but it is set at construction, so it holds a value
     * before submit can run and persists the profile only on success.
     */
    private val saveToDisk = Consumer<ProfileResponse> {
        SpfDelight.INSTANCE.dispatch(OnProfile(it))
    }
}
