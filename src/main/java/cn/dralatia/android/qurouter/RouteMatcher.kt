package cn.dralatia.android.qurouter

import android.content.Intent

/**
 * Turns a request into the Intent that starts it. The router asks matchers by descending
 * [priority] and uses the first whose matched() is true.
 */
abstract class RouteMatcher(val priority: Int) {

    abstract fun matched(request: RouteRequest, routeTable: Map<String, Class<*>>): Boolean

    abstract fun proceed(request: RouteRequest, routeTable: Map<String, Class<*>>): Intent
}
