/*
 * Shows a transparent popup that dismisses when its content is tapped and, once shown, bobs its
 * content up and down without end; onPopClick passes the popup itself to a caller-supplied
 * callback.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord.dialog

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

/**
 * 存证录屏提示弹窗
 */
class ForensicsScreenRecordTipsDialog(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.pop_forensics_screen_record_tips)
        setBackgroundColor(Color.TRANSPARENT)
        contentView.setOnClickListener { dismiss() }
    }

    override fun onCreateShowAnimator(): Animator {
        val translationY = Utils.getApp().resources.getDimension(R.dimen.forensics_screen_tips_translationY)
        // The five keyframes are evenly spaced, so the view drops to translationY and back twice
        // per cycle, each leg taking 3500 / 4 = 875 ms.
        return ObjectAnimator.ofFloat(displayAnimateView, "translationY", 0f, translationY, 0f,translationY,0f).also {
            it.interpolator = LinearInterpolator()
            it.duration = 3500
            it.repeatCount = ValueAnimator.INFINITE
        }
    }
    /**
     * A null listener still registers the throttled handler, but it does nothing; returning this
     * allows chained calls.
     */
    fun onPopClick(li: Consumer<BasePopupWindow>?): BasePopupWindow {
        contentView?.throttleFirstClick {
            li?.accept(this)
        }
        return this
    }
}
