/*
 * A ViewGroup that splits its inner width into columnCount equal cells and places the non-GONE
 * children row by row; each row is as tall as its tallest child. onMeasure and onLayout both
 * rebuild the same rows from shownChildren, so a child is laid out in the cell it was measured
 * for. FlexLayoutAdapter registers itself through the internal adapter field, and the update
 * extension reads that field.
 */
package cn.dralatia.android.quuikit.flex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out in rows of columnCount equal cells, left to right and top to bottom.
 * INVISIBLE children keep their cell; GONE children take none.
 */
class QuFlexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Must be positive: zero divides by zero in measure and layout, and chunked rejects it.
     */
    var columnCount: Int = 4
        set(value) {
            field = value
            // Only a new layout pass is requested; children are not recreated.
            requestLayout()
        }

    internal var adapter: FlexLayoutAdapter? = null

    private val shownChildren: List<View>
        get() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division leaves the remainder unused on the right; for example, an inner width
        // of 100px with 3 columns gives 33px cells and 1px spare.
        val cellWidth = (width - paddingLeft - paddingRight) / columnCount
        var height = paddingTop + paddingBottom
        // For example, 6 shown children with 4 columns form one row of 4 and one row of 2.
        shownChildren.chunked(columnCount).forEach { row ->
            var rowHeight = 0
            // The height spec is derived with zero padding, so the child's height is limited only
            // by this layout's own height spec.
            row.forEach { child ->
                child.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height)
                )
                rowHeight = max(rowHeight, child.measuredHeight)
            }
            height += rowHeight
        }
        // Width is always the spec's size, even under AT_MOST or UNSPECIFIED; height is the sum of
        // the rows, clamped by resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cellWidth = (width - paddingLeft - paddingRight) / columnCount
        var top = paddingTop
        // This must chunk exactly as onMeasure does, or children would land in cells of a
        // different size than they were measured for.
        shownChildren.chunked(columnCount).forEach { row ->
            var rowHeight = 0
            row.forEachIndexed { column, child ->
                val left = paddingLeft + column * cellWidth
                // Children are placed at their measured size, so a child shorter than its row sits
                // at the row's top.
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                rowHeight = max(rowHeight, child.measuredHeight)
            }
            top += rowHeight
        }
    }

    /**
     * The width here has no effect, because onMeasure forces every child to the cell width; only
     * the height matters.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = LayoutParams(p)
}
