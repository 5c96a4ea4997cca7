/*
 * Base for player controllers: it broadcasts change notifications to registered observers and
 * schedules runnables on a Handler. Subclasses supply the delegates, the state and the playback
 * calls.
 */
package cn.dralatia.android.avsdklite.player.controller

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.os.Handler
import android.view.Surface

import androidx.lifecycle.LifecycleObserver

import cn.dralatia.android.avsdklite.player.core.AbsPlayerFactory
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.avsdklite.player.delegate.BaseDelegate

/**
 *
 * Description: 控制器框架
 *
 */
abstract class AbsPlayerController: LifecycleObserver {

    /**
     * headers defaults to a new empty map for each Config; factory builds the player that the
     * controller drives.
     */
    data class Config(val path:String,
                      val headers:Map<String,String> = hashMapOf(),
                      val factory: AbsPlayerFactory)

    private val dataSetObservable = DataSetObservable()
    /**
     * Bound to the Looper of the thread that constructs the controller, so runnables run on that
     * thread; a thread without a Looper makes construction throw.
     */
    private val handler = Handler()

    fun unregisterDataSetObserver(observer:DataSetObserver){
        dataSetObservable.unregisterObserver(observer)
    }

    fun registerDataSetObserver(observer:DataSetObserver){
        dataSetObservable.registerObserver(observer)
    }

    protected fun notifyDataSetChanged(){
        dataSetObservable.notifyChanged()
    }

    fun post(runnable:Runnable){
        handler.post(runnable)
    }

    /**
     * next is an absolute time on the SystemClock.uptimeMillis clock, not a delay.
     */
    fun postAtTime(runnable: Runnable, next: Long) {
        handler.postAtTime(runnable,next)
    }

    fun removeCallbacks( runnable:Runnable){
        handler.removeCallbacks(runnable)
    }

    abstract fun <T : BaseDelegate> addDelegate(clazz: Class<T>) : AbsPlayerController

    abstract fun initialize()

    abstract fun setSurface(surface: Surface)

    abstract fun getState():IPlayer.State

    abstract fun getDelegates(): List<BaseDelegate>

    abstract fun resume()

    abstract fun isPlaying():Boolean

    abstract fun pause()

    abstract fun release()

    abstract fun seekTo(position: Long)

    abstract fun currentPosition():Long

    abstract fun duration():Long

    abstract fun bufferedPercentage():Int

}
