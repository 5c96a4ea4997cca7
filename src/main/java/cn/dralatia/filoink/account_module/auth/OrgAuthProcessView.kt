/*
 * Draws a horizontal four-step progress bar for organisation authentication, with each step's
 * label under a dot and dashed lines joining neighbouring dots. setStep stores the current index
 * and invalidates, and onDraw then rebuilds the whole layout from the view's width. Dots and lines
 * at or before currentStep use the highlight colour, and later ones use light grey. The horizontal
 * layout depends on getUnitSpace, the width of all labels measured as one string. That width plus
 * the side margins is taken from the view width, and what remains is split evenly into gaps
 * between steps.
 */
package cn.dralatia.filoink.account_module.auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.FrameLayout

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils

class OrgAuthProcessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val textSize = 14f

    // 左右边距
    private val pLeft = ConvertUtils.dp2px(20f)

    private val pRight = ConvertUtils.dp2px(20f)

    // 流程步骤列表
    private val stepTextList = listOf("基本信息", "企业信息", "对公打款", "完成认证")

    // 当前步骤
    private var currentStep: Int = 0

    init {
        // ViewGroups skip onDraw by default, so this flag is needed for the steps to be drawn.
        this.setWillNotDraw(false)
    }

    /**
     * 设置当前步骤
     */
    fun setStep(index: Int) {
        // Not range-checked: a negative index leaves every dot grey, and any index of 3 or more
        // highlights them all.
        currentStep = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        this.setBackgroundColor(ColorUtils.getColor(R.color.white))
        super.onDraw(canvas)
        // Worked example: width 1080px, margins 60px each and unitSpace 480px give restSpace 480,
        // stepSpace 160 and a slot of 120 per label, so step 1 starts at x = 60 + 1 × (120 + 160)
        // = 340.
        val unitSpace = getUnitSpace()
        val size = stepTextList.size
        // 除去左右边距和文字宽度后剩余的横向空间
        val restSpace = width - pLeft - pRight - getUnitSpace()
        // 均分的空间
        val stepSpace = restSpace / (size - 1)
        stepTextList.forEachIndexed { position, text ->
            val textPaint = getTextPaint()
            // Only the text height matters here, so the baseline is the same for every label.
            var fontMetrics = textPaint.fontMetrics
            // baseline 纵坐标
            val baseline = (fontMetrics.bottom - fontMetrics.top) / 2 + ConvertUtils.dp2px(40f)
            // 点的初始横坐标
            val x = pLeft + position * ((unitSpace / stepTextList.size) + stepSpace)

            canvas?.drawText(text, x, baseline, textPaint)
            // 点的圆心
            val cx = x + (unitSpace / size) / 2
            // Dots sit 22dp down, above the text baseline, which is half the text height plus
            // 40dp.
            val cy = ConvertUtils.dp2px(16 + 6f).toFloat()
            if (position != size - 1) {
                // Ends at the next step's dot centre, because the next x is this x plus one slot
                // and stepSpace. Drawn before the circle, so the dot covers the line's end.
                canvas?.drawLine(cx, cy, cx + (unitSpace / size) + stepSpace, cy, getLinePaint(position))
            }
            canvas?.drawCircle(cx, cy, ConvertUtils.dp2px(6f).toFloat(), getDotPaint(position))
        }
    }

    private fun getTextPaint(): Paint {
        return Paint().apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.textSize = ConvertUtils.sp2px(this@OrgAuthProcessView.textSize).toFloat()
            this.color = Color.parseColor("#666666")
        }
    }

    private fun getDotPaint(index: Int): Paint {
        return Paint().apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.color = if (index <= currentStep) Color.parseColor("#2D7FEB") else Color.parseColor("#DDDDDD")
        }
    }

    private fun getLinePaint(index: Int): Paint {
        return Paint().apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
            this.isAntiAlias = true
            this.color = if (index <= currentStep) Color.parseColor("#2D7FEB") else Color.parseColor("#DDDDDD")
            this.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        }
    }

    /**
     * Uses the same sp size as getTextPaint, so the measured widths match the drawn text.
     */
    private fun getUnitSpace(): Float {
        val tp = TextPaint()
        tp.textSize = ConvertUtils.sp2px(textSize).toFloat()
        val sb = StringBuilder()
        stepTextList.forEach { sb.append(it) }
        return tp.measureText(sb.toString())
    }
}
