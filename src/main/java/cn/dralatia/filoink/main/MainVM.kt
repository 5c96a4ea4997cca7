/*
 * Holds the main screen's tab state and refreshes user data. Tab taps and incoming intents both
 * end in setState on pageIndex, which MainActivity observes. refreshUserInfo fetches the profile,
 * then auth info, storing each in SpfDelight.
 */
package cn.dralatia.filoink.main

import android.content.Intent
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnAuth
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

class MainVM(state: MainState) : BaseViewModel<MainState>(state) {
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun onTabSelect(itemId: Int) {
        setState {
            // Inverse of MainState.selectedItemId; an unknown id throws inside the state reducer.
            val pageIndex: Int = when (itemId) {
                R.id.navi_home_page -> 0
                R.id.navi_evidences -> 1
                R.id.navi_profile -> 2
                else -> throw IllegalStateException("unknown itemId: $itemId")
            }
            copy(pageIndex = pageIndex)
        }
    }

    fun onNewIntent(intent: Intent) {
        // A missing extra reads as -1 and is ignored; values above 2 are not rejected here.
        val pageNum = intent.getIntExtra("pageNum", -1)
        if (pageNum < 0) return
        setState { copy(pageIndex = pageNum) }
    }

    fun refreshUserInfo() {
        // Auth info is requested only once the handled profile result emits.
        userApi.profile()
            .handle().doOnNext { SpfDelight.INSTANCE.dispatch(OnProfile(it)) }
            .flatMap { authApi.getAuthInfo() }
            .doOnNext { SpfDelight.INSTANCE.dispatch(OnAuth(it)) }
            .subscribeOnIO()
            .handle()
            .subscribe()
    }

    companion object {
        /**
         * Process-wide flag kept in the companion, so it outlives any single MainVM instance.
         */
        var isNewUser = false
        @JvmName("setNewUserFlag") fun setNewUser(newUser: Boolean) { isNewUser = newUser }
    }
}
