/*
 * Draws a column of letters, each in an equal slice of the view's height, and maps touches to the
 * letter in the slice under the finger. setLetters replaces the list and redraws. During a drag
 * the listener gets (true, letter) each time the touched slice changes, and it gets (false,
 * letter) once when the touch ends. touchIndex holds the last reported slice, so moves within one
 * slice report nothing.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.dralatia.filoink.ext.dp2px

/**
 * 字母索引条: the letters stacked top to bottom; touching reports the letter under the finger
 * (flag true), lifting the finger reports the last one again with flag false.
 */
class SlideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var letters: Array<String> = emptyArray()
    private var listener: ((flag: Boolean, letter: String) -> Unit)? = null
    /**
     * -1 means no slice has been reported in the current touch.
     */
    private var touchIndex = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF666666")
        textSize = dp2px(11).toFloat()
        textAlign = Paint.Align.CENTER
    }

    fun setLetters(letters: Array<String>) {
        this.letters = letters
        invalidate()
    }

    fun setOnTouchLetterChangeListenner(listener: (flag: Boolean, letter: String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val cellHeight = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cellHeight * i + cellHeight / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return super.onTouchEvent(event)
        // This uses the same slicing as onDraw: with 26 letters on a 520 px view, y = 130 gives
        // 130 / 520 * 26 = 6.5, which truncates to index 6. coerceIn pins drags above or below the
        // view to the first or last letter.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (index != touchIndex) {
                    touchIndex = index
                    listener?.invoke(true, letters[index])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Reports the letter under the finger when it lifts, which may repeat the last one
                // reported; touchIndex is then reset, so the next touch reports its first letter
                // even if it is the same one.
                listener?.invoke(false, letters[index])
                touchIndex = -1
            }
        }
        return true
    }
}
