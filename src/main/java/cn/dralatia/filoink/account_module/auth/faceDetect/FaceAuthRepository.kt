/*
 * Polls once a second, starting immediately, for the profile and then the auth info, dispatching
 * each result to SpfDelight before the auth result goes downstream. Work is subscribed on the IO
 * scheduler and polling runs until the subscription is disposed.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnAuth
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class FaceAuthRepository {

    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun startLooper(): Observable<FLResult<AuthInfoResp>> {

        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .flatMap {
                // A failed profile call is swallowed, so that tick emits nothing and skips the
                // auth request; flatMap lets slow ticks overlap and finish out of order.
                userApi.profile().onErrorResumeNext(Observable.empty())
            }
            .doOnNext {
                SpfDelight.INSTANCE.dispatch(OnProfile(it.data))
            }
            .flatMap {
                // Auth errors are likewise dropped, so only successful responses dispatch OnAuth.
                authApi.getAuthInfo().onErrorResumeNext(Observable.empty())
            }
            .doOnNext {
                SpfDelight.INSTANCE.dispatch(OnAuth(it))
            }
            .subscribeOnIO()
    }
}
