/*
 * A loading indicator view that inflates its layout when created. start spins the loading image
 * without end and sets the caption. Detaching the view from the window clears the animation.
 */
package cn.dralatia.filoink.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.LogUtils

class CommonDialogLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        inflate(context, R.layout.dialog_delegate_loading2, this)
    }

    fun start(text: String) {
        // The pivot sits at 0.5 of the view's own width and height, so the image turns about its
        // center. Linear interpolation, a 1000 ms period and repeatCount -1 (infinite) give one
        // steady turn per second.
        val rotateAnimation =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = -1
        findViewById<ImageView>(R.id.imLoading).startAnimation(rotateAnimation)
        findViewById<TextView>(com.tamsiree.rxpay.R.id.tv_title).text = text
    }

    private fun release() {
        findViewById<ImageView>(R.id.imLoading).clearAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
        LogUtils.d("onDetachedFromWindow")
    }
}
