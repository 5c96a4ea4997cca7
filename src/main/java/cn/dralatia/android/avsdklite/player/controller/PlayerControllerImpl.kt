/*
 * Drives a player through a store: the factory builds the player from the store, and every store
 * notification is forwarded as notifyDataSetChanged so the bound view re-renders its delegates.
 * initialize assigns this controller to the view, which creates the delegate views and joins the
 * view's lifecycle. It then initializes the player, sets the data source and starts async
 * preparation. On ON_CREATE a ticker starts that dispatches OnTick once a second while playing. On
 * ON_DESTROY the player is released, the delegates are told their views are gone and the ticker
 * stops.
 */
package cn.dralatia.android.avsdklite.player.controller

import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.android.avsdklite.player.QuVideoView
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.avsdklite.player.core.internalReducer
import cn.dralatia.android.avsdklite.player.core.loggerMiddleware
import cn.dralatia.android.avsdklite.player.delegate.BaseDelegate
import cn.dralatia.android.quredux.Store

/**
 *
 * Description: 通过状态close play 驱动播放
 *
 */
class PlayerControllerImpl(private val target: QuVideoView,private val config: AbsPlayerController.Config):
    AbsPlayerController(),
    LifecycleObserver
{
    private val store = Store(
        IPlayer.State(0,SystemClock.uptimeMillis()),
        listOf(::internalReducer),
        listOf(::loggerMiddleware))

    private val iPlayer : IPlayer = config.factory.createPlayer(store)

    private val delegateList = mutableListOf<BaseDelegate>()

    // Dispatches a tick while playing and reschedules itself on the next full second
    private val ticker = object : Runnable{
        override fun run() {
            if (isPlaying()) _dispatch(IPlayer.Action.OnTick)
            val now = SystemClock.uptimeMillis()
            // Aligns to the next whole second: now 12345 gives 12345 + 655 = 13000, while exactly
            // 13000 waits until 14000.
            val next = now + (1000L - now % 1000L)
            postAtTime(this,next)
        }
    }

    init {
        store.subscribe(target) { notifyDataSetChanged() }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        Log.d("AVSDKLite","onCreate")
        // Runs when the view's lifecycle is replayed to this new observer, so the ticker starts as
        // soon as the controller is assigned.
        post (ticker)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        Log.d("AVSDKLite","onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        Log.d("AVSDKLite","onDestroy")
        iPlayer.release()
        delegateList.forEach {
            it.onViewDestroyed()
        }
        removeCallbacks(ticker)
    }

    override fun getState() = store.state

    // Delegates must be added before initialize, because the view inflates child views only when
    // the controller is assigned; this returns this for chaining.
    override fun <T : BaseDelegate> addDelegate(clazz: Class<T>) : AbsPlayerController {
        delegateList.add(createDelegate(clazz))
        return this
    }

    override fun getDelegates(): List<BaseDelegate> {
        // Sorts a fresh copy on each call by the delegates' natural ordering; this order fixes
        // which child view belongs to which delegate.
        return delegateList.sorted()
    }

    override fun initialize() {
        // Assigning first means the view is already observing before the player is set up and
        // prepared.
        target.controller = this
        initPlayer()
        startPrepare()
    }

    override fun resume() {
        iPlayer.resume()
    }

    override fun pause() {
        iPlayer.pause()
    }

    override fun release() {
        iPlayer.release()
    }

    override fun seekTo(position: Long) {
        iPlayer.seekTo(position)
    }

    override fun setSurface(surface: Surface) {
        iPlayer.setSurface(surface)
    }

    override fun currentPosition()=  iPlayer.currentPosition()

    override fun duration() = iPlayer.duration()

    override fun bufferedPercentage() = iPlayer.bufferedPercentage()

    override fun isPlaying() = iPlayer.isPlaying()


    private fun initPlayer() = iPlayer.initialize()


    private fun startPrepare() {
        iPlayer.setDataSource(config.path,config.headers)
        iPlayer.prepareAsync()
    }

    private fun _dispatch(action: IPlayer.Action) = store.dispatch(action)

    /**
     * 构造Delegate
     */
    private fun<T: BaseDelegate> createDelegate(clazz: Class<T>) : T {
        // Each delegate class needs a public constructor declared with exactly
        // (AbsPlayerController, Store); otherwise getConstructor throws NoSuchMethodException.
        return clazz.getConstructor(AbsPlayerController::class.java, Store::class.java)
            .newInstance(this,store)
    }

    /**
     * Delegate 的视图持有者，缓存查找过的子视图
     */
    class VH(val containerView: View) {
        /**
         * Caches lookups by id, so each view that is found is searched only once per holder.
         */
        private val sparseArray = SparseArray<View>()

        fun<T : View > getView(@IdRes viewId: Int) :T{
            var view : View? = sparseArray[viewId]
            if (view == null) {
                view = containerView.findViewById(viewId)
                sparseArray.put(viewId,view)
            }
            return view as T
        }

        fun setText(@IdRes viewId: Int,text:CharSequence){
            val tv = getView<TextView>(viewId)
            tv.text = text
        }

        fun setTextColor(@IdRes viewId: Int,@ColorInt color: Int){
            val tv = getView<TextView>(viewId)
            tv.setTextColor(color)
        }

        fun setImageResource(@IdRes viewId: Int,@DrawableRes resId: Int){
            val iv = getView<ImageView>(viewId)
            iv.setImageResource(resId)
        }

        fun setProgress(@IdRes viewId: Int,progress:Int){
            val sb = getView<SeekBar>(viewId)
            sb.progress = progress
        }

        fun setSecondaryProgress(@IdRes viewId: Int,progress:Int){
            val sb = getView<SeekBar>(viewId)
            sb.secondaryProgress = progress
        }
    }
}
