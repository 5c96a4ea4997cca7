/*
 * Holds at most one Runnable and runs it when the observed lifecycle is resumed now or next
 * resumes, clearing it afterwards so it fires once.
 */
package cn.dralatia.filoink.evis_module.v2.audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.LogUtils

class DoOnResume(val lifecycle: Lifecycle) : LifecycleObserver {

    var run: Runnable? = null

    init {
        lifecycle.addObserver(this)
    }

    fun doOnceOnResume(doOnNext: Runnable) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            LogUtils.d("is Resume")
            doOnNext.run()
            run = null
        } else {
            // Replaces any earlier pending runnable, so only the latest one runs.
            run = doOnNext
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun doOnResume() {
        run?.run()
        run = null
    }
}
