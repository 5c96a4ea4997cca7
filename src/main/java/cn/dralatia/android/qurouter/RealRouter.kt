/*
 * Collects a RouteRequest through chained setters and turns it into an Intent when a go method
 * runs. Every go passes through createIntent, which runs the interceptors, asks Router.instance
 * for a matcher, then adds the collected extras and flags; a null from it ends the route without
 * starting anything. goForResult hands the Intent to a headless proxy fragment, which returns the
 * result as a stream.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

internal class RealRouter(private val request: RouteRequest) : IRouter {

    override fun with(key: String, value: Any?): IRouter {
        // bundleOf picks the put method by the value's runtime type; putAll merges, so a repeated
        // key keeps the last value.
        request.extras.putAll(bundleOf(key to value))
        return this
    }

    override fun addFlags(flags: Int): IRouter {
        // Flags accumulate by OR, e.g. 0x10 and then 0x20 give 0x30.
        request.flags = request.flags or flags
        return this
    }

    override fun addInterceptor(interceptor: Interceptor): IRouter {
        request.interceptors.add(interceptor)
        return this
    }

    override fun go(context: Context) {
        val intent = createIntent(context) ?: return
        // A context outside an activity can only start an activity in a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun go(fragment: Fragment) {
        val intent = createIntent(fragment.requireContext()) ?: return
        fragment.startActivity(intent)
    }

    override fun goForResult(activity: FragmentActivity): Observable<Intent> {
        // An intercepted or unmatched route gives a stream that completes with no value.
        val intent = createIntent(activity) ?: return Observable.empty()
        return proxyOf(activity).delegateStartActivityForResult(intent)
    }

    /**
     * Null when an interceptor consumes the route or no matcher takes the path.
     */
    private fun createIntent(context: Context): Intent? {
        // Set before anything else, since matcher.proceed reads it: TableMatcher builds its Intent
        // from request.context.
        request.context = context
        if (request.interceptors.any { it.intercept(context, request) }) {
            return null
        }
        val router = Router.instance
        val matcher = router.match(request)
        if (matcher == null) {
            Log.w(TAG, "no route for ${request.path}")
            return null
        }
        // The request flags go on after the matcher builds the Intent; go(context) may add
        // NEW_TASK on top of them.
        return matcher.proceed(request, router.routeTable())
            .putExtras(request.extras)
            .addFlags(request.flags)
    }

    /**
     * One retained ProxyFragment per activity, found again by its tag.
     */
    private fun proxyOf(activity: FragmentActivity): ProxyFragment {
        val manager = activity.supportFragmentManager
        val found = manager.findFragmentByTag(TAG) as? ProxyFragment
        if (found != null) {
            return found
        }
        val fragment = ProxyFragment()
        // commitNow adds the fragment synchronously, so it can be used at once and a later lookup
        // by tag finds it.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    companion object {
        private const val TAG = "QuRouter"
    }
}
