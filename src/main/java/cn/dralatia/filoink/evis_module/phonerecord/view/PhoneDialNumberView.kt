/*
 * Shows a dial panel with a number input and a centre call button, and animates between an
 * expanded dial state and a collapsed state where the button shrinks to a keyboard icon. The
 * centre button either passes the typed number to the call listener or toggles the panel. Touches
 * on this view are forwarded to a bound view group, and a drag of at least 1dp collapses the panel
 * while the bound data check reports non-empty. Two atomic flags are shared: one blocks clicks and
 * new transitions while an animation runs, the other records which state is shown.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewPhoneDialNumberBinding
import cn.dralatia.filoink.evis_module.phonerecord.ChangeImageResourceTransition
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.hhda.andcommon.util.dp2px
import com.hhda.andcommon.util.ifShow
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class PhoneDialNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by bindGesture; while it is null, touches are still forwarded but never collapse the
     * panel.
     */
    private var isDataEmpty: (() -> Boolean)? = null
    private var mGestureDetector: GestureDetector? = null
    /**
     * Owned copy of the gesture's first event, used as the origin for the movement check and
     * recycled by this view.
     */
    private var mLastTouchEvent: MotionEvent? = null

    /**
     * Receives every touch event this view gets, through dispatchTouchEvent.
     */
    private var mTouchEventConsumer: View? = null
    private var phoneCallClick: Consumer<String>? = null
    private lateinit var binding: ViewPhoneDialNumberBinding

    init {
        binding = ViewPhoneDialNumberBinding.inflate(LayoutInflater.from(context), this, true)
        val drawable = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = dp2px(50f).toFloat()
            colors = intArrayOf(
                Color.parseColor("#0062FF"),
                Color.parseColor("#0093FF")
            )
        }

        binding.centerButton.background = drawable
        binding.imDial.setImageResource(R.drawable.icon_pic_dial)


        binding.centerButton.setOnClickListener {
            // Clicks during a running transition are dropped so the shown-state flag cannot flip
            // mid-animation.
            if (mSening.get()) {
                return@setOnClickListener
            }
            // 是拨号键盘界面
            if (mShowDialView.get()) {
                phoneCallClick?.accept(binding.numberInput.getPhoneNumber())
            }
            else {
                trigger()
            }
        }
        binding.numberContainer.setOnClickListener {
            //吞点击事件
        }
        //通话使用说明按钮
        binding.noteBtn.throttleFirstClick {
            PhoneRecordNoteDialogView.showUsageTips(ActivityUtils.getTopActivity())
        }
    }


    fun clearInput(){
        binding.numberInput.setInputText("")
    }

    fun bindGesture(view: ViewGroup, isDataEmpty: () -> Boolean) {
        mTouchEventConsumer = view
        this.isDataEmpty = isDataEmpty
    }

    fun setTextWatcher(textWatcher: Consumer<String>) {
        binding.numberInput.setOnInputChangeListener(textWatcher)
    }

    fun setPhoneCallClickListener(li: Consumer<String>) {
        phoneCallClick = li
    }


    /**
     * True from the start of beginSence until the transition set ends or is cancelled; it gates
     * clicks, trigger and touch collapse.
     */
    private val mSening = AtomicBoolean(false)
    /**
     * Starts true, so the panel begins expanded; beginSence updates it when a transition starts,
     * not when it ends.
     */
    private val mShowDialView = AtomicBoolean(true)
    /**
     * Always returns true, so this view consumes the whole gesture after forwarding it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // A copy is taken because the framework may reuse the passed event, while the down event
        // must be kept as the origin.
        val e: MotionEvent? = MotionEvent.obtain(event)


        mTouchEventConsumer?.dispatchTouchEvent(event)

        // Stores the down event, or the first event seen if the down was missed; the current event
        // is then compared with itself, so moveJudge is false.
        if (e?.action == ACTION_DOWN || mLastTouchEvent == null) {
            mLastTouchEvent?.recycle()
            mLastTouchEvent = e
        }
        val dp1 = dp2px(1)

        // With dp1 = 3px, a down at rawX 100 and a move at rawX 102.5 with the same rawY is not a
        // move; a move at rawX 103 is.
        val moveJudge = mLastTouchEvent?.let { last ->
            e?.let { event ->
                abs(last.rawX - event.rawX) >= dp1
                    ||
                        abs(last.rawY - event.rawY) >= dp1

            }
        } ?: true

        // At gesture end the stored origin is released unless it is the current copy, which is
        // released below instead.
        if (e?.action == ACTION_CANCEL || e?.action == ACTION_UP) {
            mLastTouchEvent?.takeIf { it !== e }?.recycle()
        }
        if (e?.action == ACTION_CANCEL) {
            mLastTouchEvent = null
        } else if (e?.action == ACTION_UP) {
            mLastTouchEvent = null
        }
        // The copy is kept only when it became the stored origin.
        if (e !== mLastTouchEvent) {
            e?.recycle()
        }

        LogUtils.d(
            moveJudge
        )

        val result = isDataEmpty?.let {
            LogUtils.d(
                "isDataEmpty",
                it()
            )
            // Collapses only when no transition runs, data is non-empty, the panel is expanded and
            // the finger has moved.
            !isSening() && !it() && mShowDialView.get() && moveJudge
        }
        ?.let {
                if (it) {
                    beginSence(false)
                }
                // This return leaves onTouchEvent itself, so the result is true in both branches.
                return true

            }
            ?: true



        return result
    }


    /**
     * Toggles the panel with a 600ms animation; ignored while a transition runs.
     */
    fun trigger() {

        if (mSening.get()) {
            return
        }
        beginSence(!mShowDialView.get(), 600)
    }

    /**
     * Expands with zero duration, but is still ignored if a transition is running.
     */
    fun showDialView() {
        beginSence(true, animateDuration = 0)
    }

    private fun isSening() = mSening.get()

    private fun beginSence(
        showDialView: Boolean, animateDuration: Long = 600
    ) {

        if (mSening.get()) {
            return
        }
        mSening.set(true)
        mShowDialView.set(showDialView)
        val transitionSet = TransitionSet()

        // Has no target, so it animates size and position changes of any view in dialView,
        // including the button's width change.
        val transition1 = ChangeBounds().apply {
            duration = animateDuration
        }
        transitionSet.addTransition(transition1)

        val transition2 = ChangeTransform().apply {
            duration = animateDuration
        }.also {
            transitionSet.addTransition(it)
            it.addTarget(binding.centerButton)
        }

        val transition3 = ChangeImageResourceTransition().also {
            it.duration = animateDuration
            transitionSet.addTransition(it)
            it.addTarget(binding.imDial)
        }

        val transition4 = Slide().apply {
            addTarget(binding.numberContainer)
            duration = animateDuration
        }.also {
            transitionSet.addTransition(it)
        }

        transitionSet.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {

            }

            override fun onTransitionEnd(transition: Transition) {

                mSening.set(false)
            }

            override fun onTransitionCancel(transition: Transition) {

                mSening.set(false)
            }

            override fun onTransitionPause(transition: Transition) {

            }

            override fun onTransitionResume(transition: Transition) {
            }

        })
        // Read from the current layout, before the width below changes.
        val centerXX = binding.centerButton.left + binding.centerButton.width / 2
        LogUtils.d(
            "centerXX",
            centerXX,
            binding.centerButton.left
        )
        val centerAnchorX = binding.vAnchor.left + binding.vAnchor.width / 2
        // Example: anchor left 300 and width 40 give 320, button left 100 and width 200 give 200,
        // so translationX is 120.
        val translationX = centerAnchorX - centerXX

        // Must run before the view changes below so the transition captures the start state and
        // animates to the new one.
        TransitionManager.beginDelayedTransition(binding.dialView, transitionSet)
        binding.numberContainer.ifShow(showDialView)
        if (showDialView){
            binding.imDial.setImageResource(R.drawable.icon_pic_dial)
            binding.centerButton.translationX = 0f
            // Reassigning layoutParams requests a new layout, which ChangeBounds animates.
            binding.centerButton.layoutParams = binding.centerButton.layoutParams?.apply {
                width = dp2px(136)
            }
        }else{
            // Moves the button so its centre, as measured before shrinking, lines up with the
            // centre of vAnchor.
            binding.centerButton.translationX = translationX.toFloat()
            binding.centerButton.layoutParams = binding.centerButton.layoutParams?.apply {
                width = dp2px(45)
            }
            binding.imDial.setImageResource(R.drawable.icon_keyboardoff4)
        }


    }
}
