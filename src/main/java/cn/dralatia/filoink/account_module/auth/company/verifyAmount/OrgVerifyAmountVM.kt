/*
 * Drives the amount check screen. It loads auth info, and each reset or verification is followed
 * by an auth info refresh. Every fetch also dispatches OnAuth to SpfDelight.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnAuth
import cn.dralatia.filoink.mvrx.BaseViewModel
import io.reactivex.Observable
import kotlin.Unit

class OrgVerifyAmountVM(state: OrgVerifyAmountState) : BaseViewModel<OrgVerifyAmountState>(state) {
    private val repo by lazy {
        OrgVerifyAmountRepo()
    }
    fun getOrgAuthInfo() {
        doGetAuthInfo().subscribeOnIO()
            .execute {
                // it() gives a value only on success, so authInfo becomes null while loading or
                // after a failure.
                copy(
                    authInfo = it()
                )
            }
    }

    /**
     * 重置金额 -> 更新状态
     */
    fun resetAmount() {
        // concat subscribes to task2 only after task1 completes, so buffer(2) puts task1's item at
        // list[0]. If task1 fails, the refresh never runs.
        val task1 = repo.resetAmount()
        // The refreshed info goes straight into state, separate from the Async stored below.
        val task2 = doGetAuthInfo().doOnNext {
            setState {
                copy(authInfo = it)
            }
        }
        // Run the reset, then refresh auth info; only the reset result is kept
        Observable.concat<Any>(task1, task2).buffer(2).map { list ->
            list[0] as FLResult<Unit>
        }.subscribeOnIO().execute {
            copy(
                resetAmount = it
            )
        }
    }
    /**
     * 验证金额 -> 更新状态
     */
    fun verifyAmount(inputText: String) {
        // Same sequence as resetAmount, but the outcome is stored in submitResult.
        val task1 = repo.verifyAmount(inputText)
        val task2 = doGetAuthInfo().doOnNext {
            setState {
                copy(authInfo = it)
            }
        }
        // Run the verification, then refresh auth info; only the verification result is kept
        Observable.concat<Any>(task1, task2).buffer(2).map { list ->
            list[0] as FLResult<Unit>
        }.subscribeOnIO().execute {
            copy(
                submitResult = it
            )
        }
    }


    private fun doGetAuthInfo(): Observable<FLResult<AuthInfoResp>> {
        return repo.getAuthInfo()
            .doOnNext { result -> SpfDelight.INSTANCE.dispatch(OnAuth(result)) }
    }
}
