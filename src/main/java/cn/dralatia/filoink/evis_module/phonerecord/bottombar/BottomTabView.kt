/*
 * Bottom tab title view for the MagicIndicator navigator. It inflates its own layout and holds a
 * TabVO given through setData. It redraws icon, label color and title whenever the navigator marks
 * it selected or deselected, and scroll progress callbacks leave it unchanged.
 */
package cn.dralatia.filoink.evis_module.phonerecord.bottombar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ViewPhoneRecordBottomTabBinding

import com.blankj.utilcode.util.ColorUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 *  @desc: 电话录音应用 底部tab
 */
class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : FrameLayout(context,attrs,defStyleAttr),IPagerTitleView {

    private lateinit var binding: ViewPhoneRecordBottomTabBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewPhoneRecordBottomTabBinding.inflate(layoutInflater,this,true)
    }

    /**
     * Draws nothing until setData has stored a TabVO, so the tab stays blank until then.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        mData?.run {
            doRender(this,true)
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        mData?.run {
            doRender(this,false)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    /**
     * Starts from the unselected icon and color and swaps both only when selected; the title is
     * set in either case.
     */
    private fun doRender(data: TabVO, isSelect: Boolean) {
        var curIcon = data.iconUnSel
        var curText = data.unSelTextColor
        if (isSelect) {
            curIcon = data.iconSel
            curText = data.selTextColor
        }

        binding.imIcon.setImageResource(curIcon)
        binding.tvLabel.setTextColor(curText)
        binding.tvLabel.text = data.title
    }

    private var mData : TabVO? = null

    /**
     * Only stores the data. A non-TabVO argument is ignored and the previous value is kept.
     * Nothing is drawn until the next selection callback.
     */
    fun setData(data : Any) {
        if (data is TabVO) {
            mData = data
        }
    }

    /**
     * The text colors are body properties, so they are left out of equals, hashCode, toString and
     * copy, and a copy gets the default colors again.
     */
    data class TabVO(
        val title: String,
        val iconSel: Int,
        val iconUnSel: Int
    ) {
        var unSelTextColor: Int = ColorUtils.getColor(R.color.textSecondaryColor)
        var selTextColor: Int = Color.parseColor("#FF2D7FEB")
    }
}
