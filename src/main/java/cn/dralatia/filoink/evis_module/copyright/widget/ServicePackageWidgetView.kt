/*
 * A two-tab chooser view that inflates its layout into itself, lets the user pick the left or
 * right tab, and rebuilds a list of label lines to match the choice. Both click handlers follow
 * the same order: set usePack, restyle both tabs, rebuild the label container, then report the tab
 * index (0 for left, 1 for right) to the listener set through setOnTabClickListener. usePack is
 * the only selection state. Init starts with the left tab selected and renders it before any
 * click.
 */
package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ViewCopyrightServicePackageWidgetBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.hhda.andcommon.util.dp2px
import com.hhda.andcommon.util.ifShow
import com.hhda.andcommon.util.inflateViewFromParent
import com.ruffian.library.widget.RTextView

class ServicePackageWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives 0 or 1 after each tab click. It stays null until setOnTabClickListener is called,
     * and until then clicks only restyle the view.
     */
    private var mOnTabClick: Consumer<Int>? = null
    private lateinit var mBinding : ViewCopyrightServicePackageWidgetBinding
    
    /**
     * True while the left tab is selected; buildLabelLine uses it to decide which label lines to
     * show.
     */
    private var usePack = true
    init {
        // Passing true attaches the inflated layout as this FrameLayout's child, so no separate
        // addView is needed.
        mBinding = ViewCopyrightServicePackageWidgetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        usePack = true
        val leftTab = mBinding.root.findViewById<ViewGroup>(R.id.leftTab)
        val rightTab = mBinding.root.findViewById<ViewGroup>(R.id.rightTab)
        
        // The first render matches usePack = true, so the view shows the left tab selected before
        // any click.
        renderTab(leftTab, true, "立即选择")
        renderTab(rightTab, false, "暂不选择")
        buildLabelLine(usePack)
        // renderTab styles only the tab it is given, so both tabs are redrawn on each click to
        // clear the previous selection.
        leftTab.setOnClickListener {
            usePack = true
            renderTab(leftTab, true, "立即选择")
            renderTab(rightTab, false, "暂不选择")
            buildLabelLine(usePack)
            // The listener runs last, after the tabs and labels already reflect the new choice.
            mOnTabClick?.accept(0)
        }
        rightTab.setOnClickListener {
            usePack = false
            renderTab(leftTab, false, "立即选择")
            renderTab(rightTab, true, "暂不选择")
            buildLabelLine(usePack)
            mOnTabClick?.accept(1)
        }
    }
    /**
     * Shows selTag only on the selected tab and sets a 1dp border on every tab. An unselected
     * tab's border uses the same color as its background, so no border shows.
     */
    private fun renderTab(tab: ViewGroup, isSel :Boolean, tabStr: String) {
        tab.findViewById<ImageView>(R.id.selTag).ifShow(isSel)
        val textColor = if (isSel) {
            Color.parseColor("#4792F4")
        } else {
            Color.parseColor("#666666")
        }
        val bgColor = if (isSel) {
            Color.WHITE
        } else {
            Color.parseColor("#F5F5F5")
        }
        val borderColor = if (isSel) {
            Color.parseColor("#4792F4")
        } else {
            Color.parseColor("#F5F5F5")
        }
        tab.findViewById<RTextView>(R.id.tvTab).apply {
            text = tabStr
            setTextColor(textColor)
            helper.backgroundColorNormal = bgColor
            helper.setBorderWidthNormal(1.dp2px())
            helper.setBorderColorNormal(borderColor)
        }
    }

    /**
     * Left choice adds four lines, the last with a tappable span; right choice adds only the first
     * two.
     */
    private fun buildLabelLine(usePack: Boolean) {
        // Inflates without attaching so the caller decides where to add it. The item's layout
        // params are replaced with full width, a 20dp start margin and a 6dp bottom margin.
        fun buildFunc(txt: CharSequence): View {
            return mBinding.labelLineContainer.inflateViewFromParent(
                R.layout.view_copyright_evi_service_pack_label_item,
                false
            ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 20.dp2px()
                    bottomMargin = 6.dp2px()
                }

                findViewById<TextView>(R.id.tvLabelContent).text = txt
            }
        }

        // Clearing first keeps lines from piling up across repeated tab clicks.
        mBinding.labelLineContainer.removeAllViews()

        if (usePack) {
            mBinding.labelLineContainer.addView(
                buildFunc("司法联盟区块链存证")
            )
            mBinding.labelLineContainer.addView(
                buildFunc("同步至杭州互联网法院证据库")
            )
            mBinding.labelLineContainer.addView(
                buildFunc("专属版权服务管家")
            )
            //权威版权证书
            val builder = SpanUtils()
                .append("浙江知识产权中心")
                .append("《权威版权证书》")
                .setClickSpan(
                    ColorUtils.getColor(R.color.color_app_primary),
                    false
                ) {
                    // Tapping the span opens the certificate dialog using this view's context.
                    CopyrightCertModelDialog.show(context)
                }
                .create()
            val builtView = buildFunc(builder)
            val contentView = builtView.findViewById<TextView>(R.id.tvLabelContent)
            // The ClickableSpan only receives taps with LinkMovementMethod set; the transparent
            // highlight hides the tap highlight color.
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.highlightColor = Color.TRANSPARENT
            mBinding.labelLineContainer.addView(builtView)
        } else {
            mBinding.labelLineContainer.addView(
                buildFunc("司法联盟区块链存证")
            )
            mBinding.labelLineContainer.addView(
                buildFunc("同步至杭州互联网法院证据库")
            )
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnTabClickListener(li:Consumer<Int>) {
        this.mOnTabClick = li
    }

}
