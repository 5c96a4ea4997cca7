/*
 * Loads the user profile and then the real-name auth data from AuthRepo into AuthResultState,
 * chaining the two requests so the auth request starts only after user info arrives. Org users can
 * also call a return-to-previous request.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import cn.dralatia.filoink.account_module.auth.personal.AuthRepo
import cn.dralatia.filoink.mvrx.BaseViewModel

class AuthResultVM(state: AuthResultState) : BaseViewModel<AuthResultState>(state) {

    private val repo = AuthRepo()

    init {
        // Loading starts as soon as the view model is built, so the view never has to trigger it.
        getProfileAndAuthInfo()
    }

    private fun getProfileAndAuthInfo() {
        val observable = repo.getUserInfo()
            .doOnNext { response ->
                setState {
                    // Stores the profile as a side step, before flatMap swaps the stream for the
                    // auth request.
                    copy(profile = response)
                }
            }
            .flatMap {
                repo.getAuthInfo()
            }
        execute(observable) {
            copy(authInfo = it)
        }
    }

    /**
     * 获取实名认证的状态
     */
    fun getAuthInfoResp(){
        val observable = repo.getUserInfo()
            .doOnNext { response ->
                setState {
                    copy(profile = response)
                }
            }
            .flatMap {
                // Same chain as at init, but the result goes into authResp rather than authInfo.
                repo.getAuthInfoResp()
            }
        execute(observable) {
            copy(authResp = it)
        }
    }

    /**
     * 机构用户返回上一层
     */
    fun orgReturnPrevious() {
        // A single request, with no profile load before it.
        val observable = repo.orgReturnPrevious()
        execute(observable) {
            copy(orgReturnPrevious = it)
        }
    }

}
