/*
 * Builds the tab titles and the underline marker for a MagicIndicator CommonNavigator on the login
 * screen. buildLoginIndicator makes one clickable title per index whose text colour follows
 * selection, and buildLoginIndicatorLine makes the single line drawn under the selected title.
 */
package cn.dralatia.filoink.account_module.login.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.util.Consumer
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.filoink.R
import com.blankj.utilcode.util.ColorUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * index must be a valid position in titleList or titleList[index] throws; the same captured index
 * is what a tap later hands to onItemClick.
 */
fun buildLoginIndicator(ctx: Context, index: Int, titleList:List<String>, onItemClick: Consumer<Int>): CommonPagerTitleView {
    val pagerTitleView = CommonPagerTitleView(ctx)
    val textView = TextView(ctx).apply {
        textSize = 16f
        gravity = Gravity.CENTER
        text = titleList[index]
        setPadding(dp2px(ctx, 10), 0, dp2px(ctx, 10), 0)
    }
    val lp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    pagerTitleView.setContentView(textView, lp)
    // Only selection changes recolour the text; onLeave and onEnter are empty, so nothing changes
    // while a swipe is in progress and the colour switches once the page is selected.
    pagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            textView.setTextColor(ColorUtils.getColor(R.color.textSecondaryColor))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            textView.setTextColor(ColorUtils.getColor(R.color.text999))
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        }
    }
    // A tap only reports the index; moving the pager to that page is up to the consumer.
    pagerTitleView.setOnClickListener {
        onItemClick.accept(index)
    }
    return pagerTitleView
}

fun buildLoginIndicatorLine(ctx: Context): IPagerIndicator {
    val indicator = LinePagerIndicator(ctx)
    indicator.lineWidth = dp2px(ctx, 22).toFloat()
    indicator.lineHeight = dp2px(ctx, 2.0f).toFloat()
    // MODE_EXACTLY makes the line keep the fixed 22 dp lineWidth instead of stretching to the
    // title's width.
    indicator.mode = LinePagerIndicator.MODE_EXACTLY
    indicator.roundRadius = dp2px(ctx, 4).toFloat()
    indicator.setColors(ColorUtils.getColor(R.color.color_app_primary))
    return indicator
}
