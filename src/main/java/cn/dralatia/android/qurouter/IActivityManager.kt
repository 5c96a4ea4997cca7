package cn.dralatia.android.qurouter

/**
 * Paths here are route-table keys, and an activity matches a path only by its exact class.
 */
interface IActivityManager {

    /**
     * FILO Android: Remove all previously activity instance in the stack
     */
    fun finishAllActivity()

    /**
     * FILO Android: remove every open activity whose class matches the route of the parameter.
     * @param {String} path the activity name registered in the RoutingTable
     */
    fun finishActivity(path: String)

    /**
     * FILO Android: remove all activity except the activity whose name matches the paramter
     * @param {String} path: the route activity registered in the RoutingTable
     * @param {Function} onComplete a callback able to call after removal
     */
    fun finishAllActivityExcept(path: String, onComplete: (() -> Unit)? = null)

    /**
     * Finish all activities by registered RoutingTable
     * If the result is pair(null, null). Then do nothing!
     * If the result is pair(null, clazzEnd). Then remove clazzEnd only!
     * If the result is pair(beginClazz, null). Then remove beginClazz only!
     * So, the case which activity beginClazz position behind the "endClazz" activity is invalid.
     *
     * @param beginClazz a bottom activity
     * @param endClazz a top activity
     */
    fun finishAllByRange(beginClazz: Class<*>, endClazz: Class<*>)

    /**
     * String form of the range finish. Each path is first resolved to its registered class.
     */
    fun finishAllByRange(begin: String, end: String)

    /**
     * Pop the top activity in the stack
     */
    fun finishActivity()

    /**
     * This function behaves properly only when all the activities in the router
     * are started via the router. If an activity started manually by calling startActivity
     * is behind the activity to finish this method may not perform as expected.
     * And!! Mention that when the exception case does happen, all activities behinds this
     * will be removed not just the one be found.
     */
    fun clearTop(path: String, include: Boolean)

    /**
     * @param {String} path the activity name registered in the RoutingTable
     * @return {Boolean}
     */
    fun isExistActivity(path: String): Boolean
}
