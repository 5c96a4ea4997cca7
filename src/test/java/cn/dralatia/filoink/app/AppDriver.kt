package cn.dralatia.filoink.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as a user would under Robolectric: starts the activity an Intent names (the
 * launcher's, or the one the app itself started last), lets the main looper and the network
 * threads run, reads the visible texts of a screen (dialogs included) and taps a text.
 */
object AppDriver {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun controller(intent: Intent): ActivityController<Activity> {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun start(intent: Intent): Activity = controller(intent).get()

    fun launch(): Activity = start(launcherIntent())

    /** Runs the main looper until cond holds (network answers arrive from other threads). */
    fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, taken off the record; null if none within the timeout. */
    fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        var next: Intent? = null
        idleUntil(timeoutMs) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** Starts the activity the app started next, as the system would. */
    fun follow(timeoutMs: Long = 10_000): Activity? = nextStarted(timeoutMs)?.let { start(it) }

    fun texts(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val out = mutableListOf<String>()
        collect(activity.window.decorView, out)
        return out
    }

    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { v ->
        mutableListOf<String>().also { collect(v, it, false) }.joinToString(" ")
    } ?: ShadowToast.getTextOfLatestToast()

    /** A toast with the text, shown as a system toast or (blankj's custom-view toast) over the activity. */
    fun toastShown(activity: Activity, text: String): Boolean =
        lastToast()?.contains(text) == true || texts(activity).any { it.contains(text) }

    fun find(activity: Activity, text: String): View? = find(activity.window.decorView, text)

    fun click(activity: Activity, text: String) {
        val v = find(activity, text) ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}")
        // A touch on a label that handles no clicks goes to the nearest ancestor that does.
        var target = v
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(v: View, out: MutableList<String>, shownOnly: Boolean = true) {
        if (shownOnly && !v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out, shownOnly)
    }
}
