package cn.dralatia.filoink.account_module

import android.content.Context
import cn.dralatia.android.qurouter.Interceptor
import cn.dralatia.android.qurouter.RouteRequest
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.error.FLCustomErrorHandler

/**
 * Runs before the auth result screen: a verified profile (authStatus 2) goes on; not verified,
 * in review and failed (0, 1, 3) get the dialog FLCustomErrorHandler shows for that status instead.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(context: Context, request: RouteRequest): Boolean {
        return when (val authStatus = SpfDelight.INSTANCE.state.profileState.profile.authStatus) {
            0, 1, 3 -> {
                FLCustomErrorHandler().handleAuthStatus(authStatus, context)
                true
            }
            else -> false
        }
    }
}
