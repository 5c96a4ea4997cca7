// Stand-in for com.hhda.widget.circleimage.v1 (a library no registry serves): an image view that
// shows its image cut to a circle, with an optional border.
package com.hhda.widget.circleimage.v1

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val clip = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private var showBorder = false

    /** Shows res, with a border of borderColor when showBorder is true. */
    fun render(@DrawableRes res: Int, borderColor: Int, showBorder: Boolean) {
        setImageResource(res)
        borderPaint.color = borderColor
        this.showBorder = showBorder
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy)
        clip.reset()
        clip.addCircle(cx, cy, r, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (showBorder) canvas.drawCircle(cx, cy, r - borderPaint.strokeWidth / 2, borderPaint)
    }
}
