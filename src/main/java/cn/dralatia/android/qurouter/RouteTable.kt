package cn.dralatia.android.qurouter

/**
 * A set of routes; register() adds them through Router.instance.registerRoute.
 */
interface RouteTable {
    fun register()
}
