package cn.dralatia.android.quuikit.richtxt

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Text built from segments; setColor and onClick style the segment appended last.
 */
class QuSpan private constructor(private val text: CharSequence) {

    fun richTxt(): CharSequence = text

    class Builder {
        private val builder = SpannableStringBuilder()
        private var lastStart = 0

        fun append(text: CharSequence): Builder {
            lastStart = builder.length
            builder.append(text)
            return this
        }

        fun setColor(@ColorInt color: Int): Builder {
            builder.setSpan(ForegroundColorSpan(color), lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * The segment keeps its own color and is not underlined. The TextView needs a
         * LinkMovementMethod for the click to arrive.
         */
        fun onClick(block: () -> Unit): Builder {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    block()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun create(): QuSpan = QuSpan(SpannableStringBuilder(builder))
    }
}
