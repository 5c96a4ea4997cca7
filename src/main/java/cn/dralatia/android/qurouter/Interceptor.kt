package cn.dralatia.android.qurouter

import android.content.Context

/**
 * Runs before a route goes, in the order added. Returning true consumes the route: nothing is
 * started and later interceptors do not run.
 */
interface Interceptor {
    fun intercept(context: Context, request: RouteRequest): Boolean
}
