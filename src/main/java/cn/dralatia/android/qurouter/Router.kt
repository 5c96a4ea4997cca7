package cn.dralatia.android.qurouter

import android.app.Activity

/**
 * Holds the route table and the matchers that turn a path into an Intent. Routes are added by a
 * RouteTable's register(); matchers are tried by descending priority.
 */
class Router private constructor() {

    private val routes = LinkedHashMap<String, Class<*>>()

    private val matchers: List<RouteMatcher> =
        listOf(BrowserMatcher(), TableMatcher()).sortedByDescending { it.priority }

    /**
     * A later registration under the same path replaces the earlier one.
     */
    fun registerRoute(path: String, clazz: Class<out Activity>) {
        routes[path] = clazz
    }

    /**
     * Keys are the exact registered paths.
     */
    fun routeTable(): Map<String, Class<*>> = routes

    /**
     * [path] is a registered path or an http(s) URL.
     */
    fun build(path: String): IRouter = RealRouter(RouteRequest(path))

    internal fun match(request: RouteRequest): RouteMatcher? =
        matchers.firstOrNull { it.matched(request, routes) }

    companion object {
        @get:JvmName("instanceValue")
        val instance: Router by lazy { Router() }

        @JvmStatic
        fun getInstance(): Router = instance
    }
}
