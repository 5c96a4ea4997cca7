package cn.dralatia.android.qurouter

import android.content.Intent

/**
 * 打开路由表中注册的 Activity. The path must equal a registered key exactly.
 */
internal class TableMatcher : RouteMatcher(0) {

    override fun matched(request: RouteRequest, routeTable: Map<String, Class<*>>): Boolean {
        return routeTable.containsKey(request.path)
    }

    override fun proceed(request: RouteRequest, routeTable: Map<String, Class<*>>): Intent {
        return Intent(request.context, routeTable.getValue(request.path))
    }
}
