/*
 * Signs the user in: login reads the password and mobile from the current state, sends them to the
 * session API, dispatches the response as a login action on success, and records the request's
 * progress in state.request as text.
 */
package cn.dralatia.filoink.account_module.login

import android.app.Application
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.SessionRequest
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.baselib.http.service.SessionApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import io.reactivex.functions.Consumer

class ViewModel(application: Application) :
    BaseViewModel<ViewDelegate.State>(application, ViewDelegate.State()) {

    private val sessionApi = QuClient.INSTANCE.provideApi(SessionApi::class.java)

    fun login() {
        withState { oldState ->
            val single =
                handle(io2main(sessionApi.session(SessionRequest(oldState.pwd, oldState.mobile))))
                    .doOnSuccess(saveToDisk)

            // The second lambda turns the response into its string form, and the third stores the
            // value that execute passes in as request.
            execute(single, {
                it.toString()
            }, {
                copy(request = it)
            })
        }

    }

    /**
     * This property is declared after login, but it is set at construction, so it already holds a
     * value before any call to login can run.
     */
    private val saveToDisk = Consumer<Any> {
        SpfDelight.INSTANCE.dispatch(OnLogin(it.toString()))
    }
}
