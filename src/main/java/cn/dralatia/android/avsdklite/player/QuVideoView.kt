/*
 * Acts as a FrameLayout that is its own lifecycle owner: it is created on construction, started on
 * attach and destroyed on detach. Assigning a controller inflates one child view per delegate, in
 * getDelegates order, and listens for the controller's change notifications. On each notification,
 * every child is re-bound to its delegate with the current state. Delegates added after assignment
 * get no child view.
 */
package cn.dralatia.android.avsdklite.player

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import cn.dralatia.android.avsdklite.player.controller.AbsPlayerController
import cn.dralatia.android.avsdklite.player.controller.PlayerControllerImpl

/**
 * Player view: one child view per delegate of the controller, re-bound whenever the state changes.
 */
class QuVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    LifecycleOwner
{
    private var controllerOrNull: AbsPlayerController?=null
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val dataSetObserver = object : DataSetObserver(){
        override fun onChanged() {
            renderDelegates()
        }
    }
    init {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    // Reading this before it is assigned throws. The setter moves the observer from the old
    // controller to the new one, inflates the new delegates' views, and only then adds the
    // controller as a lifecycle observer. The registry replays events up to the current state, so
    // the controller receives ON_CREATE at once.
    var controller: AbsPlayerController
        get() = controllerOrNull ?: throw IllegalStateException("you must set controllerImpl first")
        set(value) {
            controllerOrNull?.unregisterDataSetObserver(dataSetObserver)
            value.registerDataSetObserver(dataSetObserver)
            controllerOrNull = value
            registerDelegates()
            lifecycle.addObserver(value)
        }

    private fun registerDelegates(){
        controller.getDelegates().forEach {delegate->
            val inflater = LayoutInflater.from(context)
            val holderView = delegate.onCreateView(inflater, this)
            val holder = PlayerControllerImpl.VH(holderView)
            delegate.onCreateHolder(holder)
            holderView.tag = holder
            addView(holderView)
        }
    }

    private fun renderDelegates(){
        for (i in 0 until childCount) {
            val delegate = getDelegate(i)
            val holderView = getChildAt(i)
            // Child i pairs with getDelegates()[i] because both follow the same sort of the same
            // list.
            val holder = holderView.tag as PlayerControllerImpl.VH
            delegate.onBindHolder(holder,state)
        }
    }


    private fun getDelegate(index:Int) = controller.getDelegates()[index]

    private val state get() = controller.getState()


}
