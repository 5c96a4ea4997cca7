/*
 * An indicator delegate that shows one ImageView per State and drives the view's alpha from the
 * pager offset. Marks start at FADED; onEnter raises alpha linearly to 1, and onLeave lowers it
 * back.
 */
package cn.dralatia.android.quuikit.indicator.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.android.quuikit.indicator.BaseDelegate
import cn.dralatia.android.quuikit.indicator.IndicatorVO

/**
 * A mark showing the drawable iconRes. The current page's mark is opaque, the others faded; while
 * swiping the two marks cross-fade with the offset.
 */
class Triangle : BaseDelegate() {

    data class State(val iconRes: Int) : IndicatorVO

    /**
     * Items of other IndicatorVO types fall through to later delegates.
     */
    override fun isForViewType(item: IndicatorVO): Boolean = item is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ImageView(parent.context).apply {
            // The 4dp margin applies on all four sides, so neighbouring marks are 8dp apart.
            val margin = dp2px(parent.context, 4)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(margin, margin, margin, margin) }
            // Every mark starts faded until setCurrentIndex or a swipe callback raises one.
            alpha = FADED
        }

    override fun onBindView(view: View, item: IndicatorVO) {
        (view as ImageView).setImageResource((item as State).iconRes)
    }

    override fun onEnter(view: View, offset: Float) {
        // Offset 0 gives 0.3, offset 0.5 gives 0.65, and offset 1 gives 1.
        view.alpha = FADED + (1f - FADED) * offset
    }

    override fun onLeave(view: View, offset: Float) {
        // The mirror of onEnter: offset 0 gives 1 and offset 1 gives 0.3, so an entering mark and
        // a leaving mark at offset 0.5 both have an alpha of 0.65.
        view.alpha = 1f - (1f - FADED) * offset
    }

    private companion object {
        const val FADED = 0.3f
    }
}
