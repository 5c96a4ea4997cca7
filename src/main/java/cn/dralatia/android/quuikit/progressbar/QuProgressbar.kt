/*
 * Draws a round-ended bar whose filled share follows a progress value clamped to 0..100.
 * setProgress and setProgressColor change state and call invalidate, so onDraw repaints the light
 * track and then the reached part over it, reusing one RectF.
 */
package cn.dralatia.android.quuikit.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import cn.dralatia.android.quuikit.dp2px

/**
 * A flat horizontal bar with round ends: the reached part (progress of 100) in the progress color
 * over a light track. Its height is 4dp unless the layout gives one.
 */
class QuProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EEEEEE") }
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2D7FEB") }
    private val rect = RectF()

    /**
     * Values outside 0..100 are clamped.
     */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        reachedPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec. Height is 4dp for wrap_content, the parent's size when
        // it is exact, and at most the parent's limit otherwise.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp2px(context, 4), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as corner radius makes both ends semicircles, so a 12px-high bar gets
        // radius 6px.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // The same rect is narrowed to the reached share after the track is drawn. A 300px-wide
        // bar at progress 40 gets right = 120px.
        rect.right = width * progress / 100f
        canvas.drawRoundRect(rect, radius, radius, reachedPaint)
    }
}
