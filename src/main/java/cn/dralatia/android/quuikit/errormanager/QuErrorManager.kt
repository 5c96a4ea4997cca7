/*
 * Entry point of the error chain: with() wraps the activity in an ActivitySource, and exception()
 * hands that source to a Runtime whose error() starts each ErrorRequest.
 */
package cn.dralatia.android.quuikit.errormanager

import androidx.fragment.app.FragmentActivity

/**
 * QuErrorManager.with(activity).exception().error(e).parser(p).handler(h).start()
 */
object QuErrorManager {

    fun with(activity: FragmentActivity): ErrorBoot = ErrorBoot(ActivitySource(activity))

    class ErrorBoot(private val source: Source) {
        // Each call makes a new Runtime that uses the same source.
        fun exception(): ErrorOption = Runtime(source)
    }
}
