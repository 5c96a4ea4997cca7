/*
 * Draws a recording-style waveform: vertical bars run leftward from a centre marker line over a
 * grey background of ticks, a horizontal baseline and taller marker lines. Volumes passed to
 * onVolumeReceive are scaled to bar half-heights and inserted at the front of waveList. The newest
 * bar therefore sits next to the centre line and older ones shift left, and the oldest is dropped
 * once more bars exist than fit. onDraw builds the list lazily from the view width, then paints
 * the background, the centre line and the bars in that order, so the bars end up on top. The
 * getter given to setAmplitude is read on each draw, and a value outside 0..maxAmplitude skips the
 * bars for that frame.
 */
package cn.dralatia.filoink.evis_module.v2.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import cn.dralatia.filoink.R
import com.blankj.utilcode.util.LogUtils
import java.util.LinkedList
import kotlin.math.roundToInt

class QuWaveView : View {

    /**
     * Set in onMeasure and used as the origin by every draw step.
     */
    private var centreX = 0
    private var centreY = 0

    /// 波形单个竖线的宽度
    private val waveWidth: Int

    /// 波形单个竖线的间隔
    private val waveSpace: Int

    /// 固定直线的宽度
    private val fixedLineWidth: Int

    /// 固定直线的间隔
    private val fixedLineSpace: Int

    /// 固定直线的最大高度
    private val fixedLineHeight: Int

    /// 中线的宽度
    private val centreLineWidth: Int

    /**
     * Upper bound for the getter value; a larger value makes drawWaveLine return before drawing
     * bars. newElement also divides by it.
     */
    private val maxAmplitude: Int

    /**
     * Bar half-heights in pixels, with index 0 as the newest bar, drawn closest to the centre. It
     * stays null until the first draw or volume, and goes back to null when playback stops.
     */
    private var waveList: LinkedList<Int>? = null

    private var isPlaying: Boolean = false

    private var autoReceiveVolume: Boolean = false

    /**
     * Defaults to 0, which passes the range check in drawWaveLine.
     */
    private var onAmplitudeGetter: () -> Int = { 0 }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Sizes are converted from dp once here; setWillNotDraw(false) makes the View call onDraw.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        waveWidth = getDp(3)
        waveSpace = getDp(8)
        fixedLineWidth = getDp(1)
        fixedLineSpace = getDp(8)
        fixedLineHeight = getDp(20)
        centreLineWidth = getDp(2)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.QuWaveView)
        maxAmplitude = typeArray.getInt(1, 32768)
        typeArray.recycle()
        this.setWillNotDraw(false)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centreX = measuredWidth / 2
        centreY = measuredHeight / 2
    }


    override fun onDraw(canvas: Canvas) {
        if (waveList == null) {
            // Fills the list with zeros sized to the current width, so a flat wave shows before
            // any volume arrives.
            waveList = createElements(getWaveLineNumber())
        }

        drawFixedLine(canvas)
        drawCentreLine(canvas)
        drawWaveLine(canvas)
    }

    fun setPlayState(play: Boolean) {
        isPlaying = play
        if (!isPlaying) {
            waveList?.clear()
            // Dropping the list makes the next draw or volume rebuild it at the current width.
            waveList = null
        }
    }

    fun reset() {
        // Keeps the list but empties it, so unlike setPlayState no zero bars are refilled; bars
        // reappear one per received volume.
        waveList?.clear()
        invalidate()
    }

    fun setAmplitude(block: () -> Int) {
        this.autoReceiveVolume = false
        this.onAmplitudeGetter = block
    }

    fun onVolumeReceive(volume: Int) {
        // Volume is read as a percentage of fixedLineHeight. For example, volume 50 with
        // fixedLineHeight 60 px gives half-height 30, i.e. a 60 px tall bar; there is no clamp, so
        // values above 100 exceed the ticks.
        val amplitude = (volume * fixedLineHeight / 100.0).toInt()
        LogUtils.d("setRecordSoundSizeListener", amplitude);

        if (waveList == null) {
            waveList = createElements(getWaveLineNumber())
        }

        // Inserting at the front shifts every older bar one slot further left.
        waveList?.add(0, amplitude)

        // 线条超出屏幕后,移除栈底元素
        if ((waveList?.size ?: 0) > getWaveLineNumber()) {
            // Only one element is removed per call, which keeps the size at the bar count while
            // the width is unchanged.
            waveList?.pollLast()
        }

        invalidate()
    }

    /**
     * 绘制波形
     */
    private fun drawWaveLine(canvas: Canvas) {
        val wavePaint = Paint()
        wavePaint.isAntiAlias = true
        wavePaint.color = Color.parseColor("#2D7FEB")
        wavePaint.strokeWidth = waveWidth.toFloat()
        // 获取新的振幅
        val amplitude = onAmplitudeGetter()
        Log.d("WaveView", "drawWaveLine, $amplitude ,height ${newElement(amplitude)}")
        if (amplitude > maxAmplitude || amplitude < 0) {
            return
        }
        val waveLineNumber = getWaveLineNumber()
        // 绘制线条
        (0 until waveLineNumber).forEach { idx ->
            val i: Int = idx + 1
            waveList?.let {
                if (idx < it.size) {
                    val rect = RectF()
                    // Bar idx spans from centreX - i*(space+width) to centreX - i*space -
                    // idx*width. For example, with width 9 and space 24, idx 0 covers
                    // centreX-33..centreX-24 and idx 1 covers centreX-66..centreX-57.
                    rect.left = (centreX - waveSpace * i - waveWidth * i).toFloat()
                    // Top and bottom are symmetric about centreY, so each stored value is a
                    // half-height.
                    rect.top = centreY - it[idx].toFloat()
                    rect.right = (centreX - i * waveSpace - waveWidth * idx).toFloat()
                    rect.bottom = centreY + it[idx].toFloat()
                    canvas.drawRect(rect, wavePaint)
                }
            }
        }
    }

    /**
     * 绘制中间的指示线
     */
    private fun drawCentreLine(canvas: Canvas) {
        val centreLinePaint = Paint()
        centreLinePaint.isAntiAlias = true
        centreLinePaint.strokeWidth = centreLineWidth.toFloat()
        centreLinePaint.color = Color.parseColor("#2D7FEB")
        canvas.drawLine(
            centreX.toFloat(),
            0f,
            centreX.toFloat(),
            measuredHeight.toFloat(),
            centreLinePaint
        )

        val centreCirclePaint = Paint()
        centreCirclePaint.isAntiAlias = true
        centreCirclePaint.color = Color.parseColor("#2D7FEB")
        val centreCircleRadius: Float = getDp(4).toFloat()
        // Circle centres sit one radius in from the top and bottom edges, so both dots stay fully
        // inside the view.
        canvas.drawCircle(centreX.toFloat(), centreCircleRadius, centreCircleRadius, centreCirclePaint)
        canvas.drawCircle(centreX.toFloat(), (measuredHeight - centreCircleRadius), centreCircleRadius, centreCirclePaint)
    }

    /**
     * 绘制横向背景指示线
     */
    private fun drawFixedLine(canvas: Canvas) {
        val linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = Color.parseColor("#FFDDDDDD")
        // 先画一条基准线
        val rect = Rect()
        rect.left = 0
        rect.top = (canvas.height - fixedLineWidth) / 2
        rect.right = canvas.width
        rect.bottom = rect.top + fixedLineWidth
        canvas.drawRect(rect, linePaint)

        // 动态的线条
        val fixedLineNum = getFixedLineNumber()
        (0 until fixedLineNum).forEach { idx ->
            val rectF = RectF()
            // Ticks fill only the right half. For example, with centreLineWidth 6, space 24 and
            // width 3, idx 0 starts at centreX+27 and idx 1 at centreX+54.
            rectF.left = (centreX + centreLineWidth / 2 + fixedLineWidth * idx + fixedLineSpace * (idx + 1)).toFloat()
            rectF.top = (centreY - fixedLineHeight / 2).toFloat()
            rectF.right = rectF.left + fixedLineWidth
            rectF.bottom = (centreY + fixedLineHeight / 2).toFloat()
            canvas.drawRect(rectF, linePaint)
        }

        val everyRepeatCount = 8
        // Full-height markers fall every 8 tick pitches per side. For a width of 1080 with the
        // sizes above: ((1074/2) - 12) / (27*8) = 525/216 = 2 markers on each side.
        val repeatCount = ((canvas.width - centreLineWidth) / 2 - fixedLineSpace / 2) / ((fixedLineSpace + fixedLineWidth) * everyRepeatCount)
        val heightFixedLine = 0
        // 指示线(实心竖线)
        (0 until repeatCount).forEach { idx ->
            val centerX: Int = canvas.width / 2 + centreLineWidth / 2 + fixedLineSpace / 2
            var rectA: Rect
            (1..1).forEach { _ ->
                rectA = Rect()
                rectA.left = centerX + ((idx + 1) * everyRepeatCount * (fixedLineSpace + fixedLineWidth)) - fixedLineWidth / 2
                rectA.right = rectA.left + fixedLineWidth
                rectA.top = heightFixedLine
                rectA.bottom = canvas.height
                canvas.drawRect(rectA, linePaint)
                rectA = Rect()
                // Mirror of the right-hand marker at the same distance left of the centre.
                rectA.left = centerX - ((idx + 1) * everyRepeatCount * (fixedLineSpace + fixedLineWidth)) - fixedLineWidth / 2
                rectA.right = rectA.left + fixedLineWidth
                rectA.top = heightFixedLine
                rectA.bottom = canvas.height
                canvas.drawRect(rectA, linePaint)
            }
        }
    }

    private fun getDp(dp: Number): Int {
        // toInt truncates toward zero, so fractional pixel sizes round down.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * 创建元素列表，没有语音输入时刻出现的是一条直线
     */
    private fun createElements(num: Int): LinkedList<Int> {
        val list = LinkedList<Int>()
        (0 until num).forEach { _ ->
            list.add(0)
        }
        return list
    }

    /**
     * 构建出新的需要增加的元素
     */
    private fun newElement(amplitude: Int): Int {
        val biggestHeight = getDp(100) / 2
        val smallestHeight = getDp(20) / 2
        // Maps 0..maxAmplitude linearly onto half-heights from 10dp to 50dp; for example, 16384 of
        // 32768 gives 10 + 0.5*40 = 30dp.
        return (smallestHeight + (amplitude.toFloat() / maxAmplitude) * (biggestHeight - smallestHeight)).roundToInt()
    }

    private fun getAmplitudeByPercent(percent: Double): Int {
        val biggestHeight = getDp(100) / 2
        val smallestHeight = getDp(20) / 2
        // Same mapping as newElement, but it takes a fraction in 0..1 directly.
        return (smallestHeight + (percent * (biggestHeight - smallestHeight))).roundToInt()
    }

    /**
     * 根据View的宽度确定需要绘制的波形条数
     */
    private fun getWaveLineNumber(): Int = (width - centreLineWidth) / 2 / (waveWidth + waveSpace)

    /**
     * 根据View的宽度确定需要绘制的固定的直线条数
     */
    private fun getFixedLineNumber(): Int = (width - centreLineWidth) / 2 / (fixedLineSpace + fixedLineWidth)
}
