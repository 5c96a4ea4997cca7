/*
 * Hosts a push controller's delegate views as children and acts as their lifecycle owner. Window
 * attach and detach drive the lifecycle to started and destroyed, and the controller observes that
 * lifecycle. When the controller signals a data change, each child is rebound from its stored
 * holder with the controller's current state. Child i is taken to belong to delegate i, since the
 * children are built from the delegate list in order.
 */
package cn.dralatia.android.livepusher_sdk

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import cn.dralatia.android.livepusher_sdk.controller.AbsLivePushController
import cn.dralatia.android.livepusher_sdk.core.PusherHolder

class QuLivePushView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    private var controller: AbsLivePushController? = null

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Created at construction, so a controller set before attachment only reaches CREATED.
     */
    init {
        lifecycleRegistry.handleLifecycleEvent(
            Lifecycle.Event.ON_CREATE
        )
    }

    /**
     * Throws until setController has run, so the rendering helpers must not be reached before
     * then.
     */
    private fun getController() = controller
        ?: throw IllegalStateException("you must set controller first")

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(
            Lifecycle.Event.ON_START
        )
    }

    /**
     * Jumping to DESTROYED makes the registry dispatch ON_STOP and then ON_DESTROY to observers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(
            Lifecycle.Event.ON_DESTROY
        )
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            renderComponents()
        }
    }

    /**
     * The old controller stops notifying this view and observing its lifecycle, and its views are
     * removed, before the new one registers. The new views are added before it observes the
     * lifecycle, and addObserver replays events up to the current state.
     */
    fun setController(controller: AbsLivePushController) {
        this.controller?.let { it.unregister(dataSetObserver); lifecycle.removeObserver(it) }
        removeAllViews()
        controller.register(dataSetObserver)
        this.controller = controller
        registerComponents()
        lifecycle.addObserver(controller)
    }

    /**
     * Each delegate inflates its view, the view keeps a PusherHolder in its tag for later binding,
     * and views are added in delegate order.
     */
    private fun registerComponents() {
        getController().delegates.forEach {
            val view = it.onCreateView(LayoutInflater.from(context), this)
            val holder = PusherHolder(view)
            it.onCreateHolder(holder)
            view.tag = holder
            addView(view)
        }
    }

    /**
     * Runs on every data change and expects each child to carry the PusherHolder tag set by
     * registerComponents.
     */
    private fun renderComponents() {
        repeat(childCount) { i ->
            val delegate = getDelegate(i)
            val childAt = getChildAt(i)
            val holder = childAt.tag as PusherHolder
            delegate.onBindHolder(holder, getState())
        }
    }

    private fun getDelegate(index: Int) =
        getController().delegates[index]

    private fun getState() =
        getController().state

}
