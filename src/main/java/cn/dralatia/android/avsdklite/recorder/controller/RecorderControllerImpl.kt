/*
 * Implements the controller by wrapping a recorder, made by config.factory, around a Store whose
 * initial state is built from 0 and the uptime at construction. A store subscription turns each
 * state change into a data-set notice for observers. Lifecycle events own the timing: ON_CREATE
 * starts a once-per-second ticker that dispatches OnTick while recording, and ON_DESTROY releases
 * the recorder, informs delegates and stops the ticker. A recording needs initialize, then
 * setDataSource and prepare, then start, and record and restart repeat the first steps with the
 * same Config.
 */
package cn.dralatia.android.avsdklite.recorder.controller

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import cn.dralatia.android.avsdklite.recorder.QuRecordView
import cn.dralatia.android.avsdklite.recorder.core.IRecorder
import cn.dralatia.android.avsdklite.recorder.core.internalReducer
import cn.dralatia.android.avsdklite.recorder.core.loggerMiddleware
import cn.dralatia.android.avsdklite.recorder.delegate.BaseDelegate
import cn.dralatia.android.quredux.Store

class RecorderControllerImpl(private val target: QuRecordView, override val config: Config)
    : AbsRecorderController() {

    /**
     * Declared before iRecorder because the factory takes the store, and property initializers run
     * in declaration order.
     */
    private val store = Store(
        IRecorder.State(0, SystemClock.uptimeMillis()),
        listOf(::internalReducer),
        listOf(::loggerMiddleware))
    private val iRecorder = config.factory.createRecorder(store)

    private val delegateList = mutableListOf<BaseDelegate>()

    /**
     * Reschedules itself even when not recording, so it keeps running until removeCallbacks in
     * onDestroy.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (isRecording()) {
                _dispatch(IRecorder.Action.OnTick)
            }
            // Reschedule on the next whole second of uptime
            val current = SystemClock.uptimeMillis() / 1000
            // Example: at uptime 12345 ms, current is 12 and next is 13000, so the next run is 655
            // ms away and ticks stay on second boundaries without drift.
            val next = (current + 1) * 1000
            postAtTime(this, next)
        }
    }

    init {
        // target is passed as the subscription's first argument; each time the listener runs,
        // registered observers are notified.
        store.subscribe(target) {
            notifyDataSetChanged()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.d("AVSDKLite", "onCreate")
        post(ticker)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d("AVSDKLite", "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d("AVSDKLite", "onDestroy")
        iRecorder.release()
        delegateList.forEach {
            it.onViewDestroyed()
        }
        // Without this the ticker keeps rescheduling and holds this controller after destroy.
        removeCallbacks(ticker)
    }

    /**
     * Prepares but does not start; start() must follow.
     */
    override fun initialize() {
        target.setController(this)

        initRecorder()
        startPrepare()
    }

    override fun getDelegates(): List<BaseDelegate> {
        // Returns a sorted copy, so callers cannot change the internal list.
        return delegateList.toList().sorted()
    }

    override fun getState(): IRecorder.State {
        return store.state
    }

    override fun <T : BaseDelegate> addDelegate(clazz: Class<T>): AbsRecorderController {
        delegateList.add(createDelegate(clazz))
        return this
    }

    override fun start() {
        iRecorder.start()
    }

    /**
     * Repeats the full setup before starting, so it can be called again after stop.
     */
    override fun record() {
        initRecorder()
        startPrepare()
        start()
    }

    override fun stop() {
        iRecorder.stop()
    }

    override fun restart() {
        initRecorder()
        startPrepare()
    }

    override fun isRecording(): Boolean {
        return iRecorder.isRecording()
    }

    override fun duration(): Long {
        return iRecorder.duration()
    }

    override fun maxAmplitude(): Int {
        return iRecorder.maxAmplitude()
    }

    private fun initRecorder() {
        iRecorder.initialize(config.audioSource)
    }

    private fun startPrepare() {
        iRecorder.setDataSource(config.outputFormat, config.audioEncoder, config.path)
        iRecorder.prepare()
    }

    private fun _dispatch(action: IRecorder.Action) {
        store.dispatch(action)
    }

    /**
     * T needs a public constructor taking exactly (AbsRecorderController, Store); otherwise
     * getConstructor throws NoSuchMethodException at runtime.
     */
    private fun <T : BaseDelegate> createDelegate(clazz: Class<T>): BaseDelegate {
        return clazz.getConstructor(
            AbsRecorderController::class.java,
            Store::class.java).newInstance(this, store)
    }

    /**
     * Caches findViewById results by view id.
     */
    class VH(val containerView: View) {
        private val sparseArray = SparseArray<View>()

        fun <T : View> getView(viewId : Int): T {
            var view : View? = sparseArray.get(viewId)
            // The cache only hits on non-null values, so an id with no matching view is searched
            // again on every call.
            if(view == null){
                view = containerView.findViewById(viewId)
                sparseArray.put(viewId, view)
            }
            return view as T
        }

        fun setText(viewId : Int,text : CharSequence){
            getView<TextView>(viewId).text = text
        }

        fun setTextColor(viewId: Int, color : Int){
            getView<TextView>(viewId).setTextColor(color)
        }

        fun setImageResource(viewId: Int, resId : Int){
            getView<ImageView>(viewId).setImageResource(resId)
        }

        fun setProgress(viewId: Int, progress : Int){
            getView<AppCompatSeekBar>(viewId).progress = progress
        }

        fun setSecondaryProgress(viewId: Int, progress: Int){
            getView<AppCompatSeekBar>(viewId).secondaryProgress = progress
        }

        fun context() : Context = containerView.context
    }
}
