/*
 * Shows the fee-change tip layout in a transparent popup that keeps bobbing vertically while it is
 * shown. By default, tapping its content dismisses it. onPopClick lets a caller attach a throttled
 * click handler that receives the popup, and it returns the popup for chaining.
 */
package cn.dralatia.filoink.account_module.invest.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.core.util.Consumer
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import com.blankj.utilcode.util.Utils
import razerdp.basepopup.BasePopupWindow

class FeeChangeTipsPop(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.pop_fee_change_tips)
        setBackgroundColor(Color.TRANSPARENT)
        contentView.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateShowAnimator(): Animator {
        val interval = Utils.getApp().resources.getDimension(R.dimen.fee_change_tips_translationY)
        // Keyframes 0, interval, 0, interval, 0 are spread evenly over 2500ms. This gives two
        // down-and-back moves per cycle, each leg about 625ms, repeated forever with linear
        // timing.
        val showAnim = ObjectAnimator.ofFloat(
            displayAnimateView, "translationY",
            0.0f, interval,
            0.0f, interval,
            0.0f
        )

        showAnim.interpolator = LinearInterpolator()
        showAnim.duration = 2500
        showAnim.repeatCount = ValueAnimator.INFINITE
        return showAnim
    }

    fun onPopClick(li: Consumer<BasePopupWindow>?): BasePopupWindow {
        contentView?.throttleFirstClick {
            li?.accept(this)
        }
        return this
    }
    companion object{
        fun showPop(){}
    }
}
