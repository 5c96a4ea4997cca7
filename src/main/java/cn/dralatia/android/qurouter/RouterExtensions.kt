package cn.dralatia.android.qurouter

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Reads an extra put by IRouter.with. The value is cast unchecked, so a missing key gives null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Activity.parse(key: String): T = intent.extras?.get(key) as T

@Suppress("UNCHECKED_CAST")
fun <T> Fragment.parse(key: String): T = arguments?.get(key) as T

@Suppress("UNCHECKED_CAST")
fun <T> Intent.parse(key: String): T = extras?.get(key) as T

/**
 * Sets the result to a new Intent filled by [block], then finishes.
 */
fun Activity.setResultThenFinish(resultCode: Int, block: Intent.() -> Unit) {
    setResult(resultCode, Intent().apply(block))
    finish()
}

internal fun Application._registerActivityLifecycleCallbacks(
    block: (ActivityLifecycleCallbacksImpl) -> Unit
) {
    registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImpl().also(block))
}
