/*
 * Routes any URI whose scheme starts with http, which covers https as well, to an ACTION_VIEW
 * intent for the system to handle; the route table is not consulted.
 */
package cn.dralatia.android.qurouter

import android.content.Intent

/**
 * 交给第三方浏览器打开网页
 */
class BrowserMatcher : RouteMatcher(9) {
    override fun matched(request: RouteRequest, routeTable: Map<String, Class<*>>): Boolean {
        return request.uri.scheme?.startsWith("https") == true || request.uri.scheme?.startsWith("http") == true
    }

    override fun proceed(request: RouteRequest, routeTable: Map<String, Class<*>>): Intent {
        return Intent(Intent.ACTION_VIEW, request.uri)
    }
}
