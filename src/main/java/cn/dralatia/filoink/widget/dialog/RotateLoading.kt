/*
 * Provides a loading spinner: a rounded QMUI frame inflated from a layout holding rotateView,
 * wrapped in a non-cancelable CustomDialog 116 dp square. getDialog only builds the dialog, and
 * the caller must call show. The dialog's bind callback then calls startRotate. The spin keeps
 * running until the view leaves its window, when onDetachedFromWindow clears the animation.
 */
package cn.dralatia.filoink.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.LogUtils
import com.hhda.andcommon.util.dp2px
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class RotateLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    QMUIFrameLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Returns null when the context is not an AppCompatActivity, so callers must handle a
         * missing dialog before calling show.
         */
        fun getDialog(context: Context): CustomDialog? {
            if (context !is AppCompatActivity) {
                return null
            }
            val rl = RotateLoading(context)
            // w is 116 dp converted to pixels and is used for both the width and the height,
            // giving a square box.
            val w = 116.dp2px()
            val customDialog = CustomDialog
                .build(context, rl, { _, v -> (v as RotateLoading).startRotate() })
                .setCustomLayoutParams(RelativeLayout.LayoutParams(w, w))
                .setCancelable(false)
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCustomDialogStyleId(R.style.DarkDialogWithShadowNoDimAmount)
            return customDialog
        }
    }

    init {
        inflate(context, R.layout.view_rotate_loading_dialog, this)
        radius = 8.dp2px()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    fun startRotate() {
        val rotateView = findViewById<View>(R.id.rotateView)
        LogUtils.d("scanR", "animate")
        // Huge angle over a huge duration gives a steady, effectively endless spin
        val rotateAnimation = RotateAnimation(
            0F, 100000 * 359F, Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        // With linear interpolation the speed is constant: 100000 × 359 degrees over 100000 × 1000
        // ms works out to 359 degrees per second. fillAfter keeps the final angle if a run ever
        // ends.
        rotateAnimation.apply {
            fillAfter = true
            interpolator = LinearInterpolator()
            duration = 1000 * 100000L
            repeatCount = Animation.INFINITE
        }
        rotateView.startAnimation(rotateAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the animation here stops the endless rotation once the dialog view is detached.
        val v = findViewById<View>(R.id.rotateView)
        v.clearAnimation()
    }
}
