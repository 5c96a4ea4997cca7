/*
 * Keeps its own creation-ordered list of live activities, oldest first, filled by lifecycle
 * callbacks registered in initialize. It finishes entries by route path or by class. Paths resolve
 * through Router.instance.routeTable(), so an unregistered path makes each path-based call do
 * nothing or return false. initialize must run with the Application before any activity is
 * tracked.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.app.Application

internal class QuActivityManager private constructor(): IActivityManager {
    /**
     * Entries are removed both when finishing here and in the destroy callback; a second remove on
     * the ArrayList just returns false.
     */
    val stack = ArrayList<Activity>()

    fun initialize(context: Application) {
        context._registerActivityLifecycleCallbacks {
            it._onActivityCreated { activity, savedInstanceState ->
                stack.add(activity)
            }
            it._onActivityDestroyed {
                stack.remove(it)
            }
        }
    }

    override fun finishActivity() {
        if (stack.isEmpty()) return
        // This only calls finish. The entry stays in the list until the destroy callback removes
        // it.
        stack.last().finish()
    }

    override fun finishActivity(path: String) {
        val clazz = Router.instance.routeTable()[path] ?: return
        val iterator = stack.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next() ?: continue
            // Classes are compared exactly, so subclasses are not matched, and every matching
            // instance is finished.
            if (activity.javaClass == clazz) {
                iterator.remove()
                activity.finish()
            }
        }
    }

    override fun finishAllActivity() {
        val iterator = stack.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next() ?: continue
            iterator.remove()
            activity.finish()
        }
    }

    override fun clearTop(path: String, include: Boolean) {
        if (!isExistActivity(path)) {
            return
        }
        val clazz = Router.instance.routeTable()[path]

        (stack.size - 1 downTo 0).forEach {
            val iter = stack[it]
            if (iter?.javaClass == clazz) {
                if (include) {
                    stack.remove(iter)
                    iter?.finish()
                }
                return // found.
            }
            stack.remove(iter)
            iter?.finish()
        }
    }

    override fun isExistActivity(path: String): Boolean {
        val clazz = Router.instance.routeTable()[path] ?: return false
        val iterator = stack.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next() ?: continue
            if (activity.javaClass == clazz) {
                return true
            }
        }
        return false
    }

    override fun finishAllActivityExcept(path: String, onComplete: (() -> Unit)?) {
        val routeClazz = Router.instance.routeTable()[path] ?: return
        val iterator = stack.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next() ?: continue
            if (activity.javaClass != routeClazz) {
                iterator.remove()
                activity.finish()
            }
        }
        // Runs even when nothing was finished, but not when the path is unregistered.
        onComplete?.invoke()
    }

    override fun finishAllByRange(begin: String, end: String) {
        val beginClazz = Router.instance.routeTable()[begin] ?: return
        val endClazz = Router.instance.routeTable()[end] ?: return
        finishAllByRange(beginClazz, endClazz)
    }

    /**
     * The first pass keeps the newest instance of each class, with later entries overwriting
     * earlier ones, and prunes nulls. If only one is found, just that one finishes. Because of the
     * else-if, equal classes fill only bottomOne. When both are found, the second pass finishes
     * from bottomOne up through topOne, but if topOne comes first in the list, only it finishes.
     */
    override fun finishAllByRange(beginClazz: Class<*>, endClazz: Class<*>) {
        var bottomOne: Activity? = null
        var topOne: Activity? = null

        val first = stack.iterator()
        var next: Activity?
        while (first.hasNext()) {
            next = first.next()
            if (next == null) {
                first.remove()
                continue
            }

            if (next.javaClass == beginClazz) {
                bottomOne = next
            } else if (next.javaClass == endClazz) {
                topOne = next
            }
        }

        val endInvalid = bottomOne != null && topOne != null

        if (!endInvalid) {
            if (bottomOne != null) {
                bottomOne.finish()
            } else if (topOne != null) {
                topOne.finish()
            }
            return
        }

        var found = false
        val second = stack.iterator()
        while (second.hasNext()) {
            next = second.next()
            // From bottomOne up to topOne, every entry is finished and removed.
            if (found) {
                next.finish()
                second.remove()
                if (next === topOne) return
                continue
            }

            if (next === bottomOne) {
                found = true
                bottomOne!!.finish()
                second.remove()
                continue
            }

            if (next === topOne) {
                topOne!!.finish()
                second.remove()
                return
            }
        }
    }

    companion object {
        val INSTANCE by lazy { QuActivityManager() }
    }
}
