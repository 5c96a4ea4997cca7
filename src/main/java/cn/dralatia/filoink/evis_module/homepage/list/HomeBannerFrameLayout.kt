/*
 * A FrameLayout for the homepage banner whose height follows its measured width instead of the
 * parent's height constraint.
 */
package cn.dralatia.filoink.evis_module.homepage.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class HomeBannerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    // Height is derived from the width at a fixed 337:120 aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Integer division truncates: a width of 1080 gives 1080 * 120 / 337 = 384.
        var height = width * 120 / 337
        height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        // The width spec is passed through unchanged; only the height is forced to EXACTLY.
        super.onMeasure(widthMeasureSpec, height)
    }
}
