package cn.dralatia.android.qurouter

import android.app.Activity
import android.content.Intent

/**
 * Plain-function forms of parse. They live apart from the extensions, whose JVM signatures they
 * share.
 */
fun <T> parse(activity: Activity, extraKey: String): T = activity.parse(extraKey)

fun <T> parse(intent: Intent, extraKey: String): T = intent.parse(extraKey)
