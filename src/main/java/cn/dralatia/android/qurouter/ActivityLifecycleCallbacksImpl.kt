/*
 * Adapts Application.ActivityLifecycleCallbacks so that only creation and destruction reach
 * caller-supplied lambdas, which are set through the underscore-prefixed setters. Every other
 * lifecycle event is ignored. Until a setter has run, its callback is null and the event is
 * dropped, so handlers must be set before the first activity is created if it is to be seen.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    private var onActivityCreated: ((activity: Activity, savedInstanceState: Bundle?) -> Unit)? = null
    private var onActivityDestroyed: ((activity: Activity) -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated?.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed?.invoke(activity)
    }

    /**
     * Replaces any earlier handler, since only one creation handler is held at a time.
     */
    fun _onActivityCreated(
        onActivityCreated: (activity: Activity, savedInstanceState: Bundle?) -> Unit
    ) {
        this.onActivityCreated = onActivityCreated
    }

    fun _onActivityDestroyed(onActivityDestroyed: (activity: Activity) -> Unit) {
        this.onActivityDestroyed = onActivityDestroyed
    }
}
