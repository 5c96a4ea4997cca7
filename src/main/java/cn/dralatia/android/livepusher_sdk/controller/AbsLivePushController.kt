/*
 * Declares the push controller contract: camera, flashlight, pushing and screen-capture
 * operations, the delegates that render UI, and the current state. Views register DataSetObservers
 * through it and are told to re-render when notifyDataSetChanged runs. A Handler is kept so
 * implementations can post, schedule and cancel work; the default Handler() binds to the calling
 * thread's Looper, so the controller must be built on a Looper thread.
 */
package cn.dralatia.android.livepusher_sdk.controller

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.os.Handler

import androidx.lifecycle.LifecycleObserver

import cn.dralatia.android.livepusher_sdk.core.AbsPusher
import cn.dralatia.android.livepusher_sdk.core.AbsPusherFactory
import cn.dralatia.android.livepusher_sdk.delegate.AbsDelegate
import cn.dralatia.android.livepusher_sdk.renderview.IRenderView

abstract class AbsLivePushController(
    private val handler: Handler = Handler(),
    private val dataSetObservable: DataSetObservable = DataSetObservable()
) : LifecycleObserver {

    data class Config(
        val url: String = "",
        val useFrontCamera: Boolean = false,
        val factory: AbsPusherFactory? = null
    )

    abstract fun useFrontCamera(): Boolean

    abstract fun initialize(renderView: IRenderView)

    abstract fun switchCamera()

    abstract fun triggerFlashlight()

    abstract fun isFlashlightOpen(): Boolean

    abstract fun startPusher()

    abstract fun stopPusher()

    abstract fun startScreenCapture()

    abstract fun stopScreenCapture()

    abstract fun stopCameraPreview()

    abstract fun dispatch(action: AbsPusher.Action)

    abstract val delegates: List<AbsDelegate>

    abstract val state: AbsPusher.State

    abstract val rtmpUrl: String

    abstract fun duration(): Long

    abstract fun isPushing(): Boolean

    fun register(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    fun unregister(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }

    /**
     * Calls onChanged on each registered observer synchronously, on the calling thread.
     */
    fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * next is an uptime-millis timestamp as used by Handler.postAtTime, not a delay.
     */
    fun postAtTime(runnable: Runnable, next: Long) {
        handler.postAtTime(runnable, next)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    abstract fun <VH : AbsDelegate> add(holderClazz: Class<VH>): AbsLivePushController

}
