/*
 * Draws a divider line inside a coloured strip. The view_common_divider layout is inflated into
 * this FrameLayout when it is built. Later, setDividerColor or render paints the container, paints
 * the vDivider child and gives it new full-width layout params with the given height and margins.
 * Until one of them runs, the divider keeps the layout's own values.
 */
package cn.dralatia.filoink.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.dralatia.filoink.R

class SpaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_common_divider, this)
    }

    /**
     * Takes every value from a SpaceItemVO; height and margins go into the layout params as raw
     * pixel values.
     */
    fun setDividerColor(item: SpaceItemVO) {
        setBackgroundColor(item.bgColor)
        findViewById<View>(R.id.vDivider).setBackgroundColor(item.dividerColor)
        findViewById<View>(R.id.vDivider).layoutParams =
            this.getFrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                item.height,
                marginStart = item.marginStart,
                marginEnd = item.marginEnd,
                marginTop = item.marginTop,
                marginBottom = item.marginBottom
            )

    }

    /**
     * params
     * bgColor: Int 背景颜色
     * dividerColor: Int 分割线颜色
     * height: Int 分割线宽度
     * marginStart: Int 分割线距离左侧位置
     * marginEnd: Int 分割线距离右侧位置
     * marginTop: Int 分割线距离顶部位置
     * marginBottom: Int 分割线距离底部位置
     */
    fun render(
        bgColor: Int,
        dividerColor: Int,
        height: Int,
        marginStart: Int,
        marginTop: Int,
        marginEnd: Int,
        marginBottom: Int
    ) {
        // Positional callers must pass the margins in the order start, top, end, bottom, which
        // differs from the list in the comment above.
        setBackgroundColor(bgColor)
        findViewById<View>(R.id.vDivider).setBackgroundColor(dividerColor)
        findViewById<View>(R.id.vDivider).layoutParams =
            this.getFrameLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                marginStart = marginStart,
                marginEnd = marginEnd,
                marginTop = marginTop,
                marginBottom = marginBottom
            )

    }


    private fun getFrameLayoutParams(
        width: Int,
        height: Int,
        marginStart: Int = 0,
        marginEnd: Int = 0,
        marginTop: Int = 0,
        marginBottom: Int = 0
    ): FrameLayout.LayoutParams {
        // All three branches keep the width as given, so a pixel width, MATCH_PARENT or
        // WRAP_CONTENT passes through unchanged.
        return when (width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
            }
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }

            else -> {
                LayoutParams(width, height)
            }

        }.apply {
            this.topMargin = marginTop
            // Start and end are written as fixed left and right margins, so they are not swapped
            // when the layout direction is right-to-left.
            this.leftMargin = marginStart
            this.rightMargin = marginEnd
            this.bottomMargin = marginBottom
        }
    }
}
