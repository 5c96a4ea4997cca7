/*
 * A ScrollView that grows with its content up to a height of 300dp and scrolls past that.
 */
package cn.dralatia.filoink.account_module.investrecord.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import cn.dralatia.filoink.ext.dp2px

class MaxHeighScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度最大限制为 300dp
        val newHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(300.dp2px(), MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
