/*
 * Builds a fixed-height app bar from a bound layout: a clickable left area showing text or an
 * icon, a title, a right text button with a red count badge, and an optional bottom divider. The
 * divider flag is read once from XML attributes during construction, and the setters fill in the
 * rest afterwards. Clicks go through throttleFirstClick. The back action is kept in a field so it
 * can be swapped later. The right button's colours are stored and only applied when setRightBtn
 * runs.
 */
package cn.dralatia.filoink.widget.appbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewFlAppBar2Binding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.hhda.andcommon.util.dp2px
import com.hhda.andcommon.util.ifShow

class FLAppBar2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewFlAppBar2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Stays null until onBackClick is called, so tapping the left area before then does nothing.
     */
    private var mOnBackClick: (() -> Unit)? = null
    private var titleColor = ColorUtils.getColor(R.color.main_txt_color)
    private var rightBtnColor = Color.parseColor("#ff333333")
    private var rightBtnDisableColor = Color.parseColor("#BBBBBB")

    init {
        binding.flLeftContainer.throttleFirstClick {
            mOnBackClick?.invoke()
        }
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FLAppBar2, defStyleAttr, 0
        ).apply {
            // Reads the first attribute of the FLAppBar2 styleable; the divider stays hidden
            // unless that attribute is set to true.
            val showDivider = getBoolean(0, false)
            binding.bottomDivider.ifShow { showDivider }
            recycle()
        }
        this.setBackgroundColor(Color.WHITE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to exactly 56dp whatever the XML or the parent asks for; width is
        // measured normally.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(56F), MeasureSpec.EXACTLY))
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.setTextColor(titleColor)
    }

    fun setRightBtn(title: String?, enable: Boolean) {
        var color = rightBtnColor
        if (!enable) {
            color = rightBtnDisableColor
        }
        val t = title
        // A null or blank title hides the right text, but the container's enabled state and the
        // text colour are still updated.
        if (t.isNullOrBlank()) {
            binding.tvRight.ifShow { false }
        } else {
            binding.tvRight.ifShow { true }
            binding.tvRight.text = title
        }
        binding.flRightContainer.isEnabled = enable
        binding.tvRight.setTextColor(color)
    }

    fun onRightBtnClick(clickLi: OnClickListener) {
        binding.flRightContainer.throttleFirstClick {
            clickLi.onClick(this)
        }
    }

    fun setRightBadge(count: String, show: Boolean) {
        // Visibility follows show, but the text and a solid red rounded background are set either
        // way.
        binding.tvRightRedPoint.ifShow(show)
        binding.tvRightRedPoint.text = count.toString()
        binding.tvRightRedPoint.background = GradientDrawable().apply {
            setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            colors = intArrayOf(
                Color.parseColor("#F95051"),
                Color.parseColor("#F95051")
            )
            cornerRadius = dp2px(10f).toFloat()
        }
        binding.tvRightRedPoint.setTextColor(Color.WHITE)
    }

    fun setLeftTitle(title: String) {
        binding.tvLeft.ifShow(true)
        binding.imLeft.ifShow(false)
        binding.tvLeft.text = title
    }

    fun setLeftIcon(res: Int) {
        binding.tvLeft.ifShow(false)
        binding.imLeft.ifShow(true)
        binding.imLeft.setImageResource(res)
    }


    fun setRightBtnColor(color: Int) {
        rightBtnColor = color
        // Only stores the colours; they take effect at the next setRightBtn call. The disabled
        // colour is the same colour at about a quarter opacity.
        rightBtnDisableColor = ColorUtils.setAlphaComponent(color, 0.25f)
    }

    fun showLeft(show: Boolean) {
        binding.flLeftContainer.ifShow(show)
    }

    fun onBackClick(li: () -> Unit) {
        mOnBackClick = li
    }
}
