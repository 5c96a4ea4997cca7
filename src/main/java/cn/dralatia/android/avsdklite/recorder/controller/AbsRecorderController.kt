/*
 * Defines the base for recorder controllers: subclasses supply the recording operations, delegates
 * and state, and this class adds two shared services. A DataSetObservable lets outside code
 * register for change notices, which subclasses raise through notifyDataSetChanged. A Handler lets
 * subclasses post, schedule and cancel runnables on one thread.
 */
package cn.dralatia.android.avsdklite.recorder.controller

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.os.Handler
import androidx.lifecycle.LifecycleObserver
import cn.dralatia.android.avsdklite.recorder.core.AbsRecorderFactory
import cn.dralatia.android.avsdklite.recorder.core.IRecorder
import cn.dralatia.android.avsdklite.recorder.delegate.BaseDelegate

abstract class AbsRecorderController : LifecycleObserver {

    abstract val config: Config

    abstract fun initialize()
    abstract fun start()
    abstract fun record()
    abstract fun stop()
    abstract fun restart()
    abstract fun isRecording(): Boolean
    abstract fun duration(): Long
    abstract fun maxAmplitude(): Int

    abstract fun getDelegates(): List<BaseDelegate>
    abstract fun <T : BaseDelegate> addDelegate(clazz: Class<T>): AbsRecorderController

    abstract fun getState(): IRecorder.State

    private val dataSetObservable = DataSetObservable()
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the controller, so
     * construction needs a Looper thread, and every posted runnable runs there.
     */
    private val handler = Handler()

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    /**
     * Calls onChanged on each registered observer synchronously, on the calling thread.
     */
    protected fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
    }

    protected fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * next is an absolute time on the SystemClock.uptimeMillis clock, not a delay.
     */
    protected fun postAtTime(runnable: Runnable, next: Long) {
        handler.postAtTime(runnable, next)
    }

    protected fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    /**
     * Values used to set up and prepare the recorder that factory creates; data class equality
     * compares all five fields, the factory included.
     */
    data class Config(
        val audioSource: Int,
        val outputFormat: Int,
        val audioEncoder: Int,
        val path: String,
        val factory: AbsRecorderFactory)
}
