/*
 * Adapts a list of tab data to MagicIndicator's CommonNavigator for a bottom bar. The createView
 * function builds each tab. Both tab clicks and setCurrent push the selection through a
 * FragmentContainerHelper bound to the indicator, then report the index through onTabClick. No
 * indicator line is drawn.
 */
package cn.dralatia.filoink.evis_module.phonerecord.bottombar

import android.content.Context
import android.view.View

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BottomTabAdapter(
    indicator: MagicIndicator,
    val dataList: List<Any>,
    private val createView: (index: Int, data: Any) -> IPagerTitleView,
    private val onTabClick : (index: Int) -> Unit,

    ) : CommonNavigatorAdapter() {

    /**
     * Returns null without a context. Only results that are Android Views get the click handler. A
     * click re-selects and re-reports even when that tab is already current.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
        if (context == null) return null
        val v = createView.invoke(index, dataList[index])
        if (v is View) {
            v.setOnClickListener {
                currentIndex = index
                helper.handlePageSelected(index)
                onTabClick.invoke(index)
            }
        }
        return v
    }

    override fun getCount(): Int = dataList.size

    override fun getIndicator(context: Context?): IPagerIndicator? = null

    private val helper = FragmentContainerHelper(indicator)

    /**
     * Starts at -1 so that the first setCurrent call, including one with 0, is never skipped.
     */
    private var currentIndex: Int = -1

    fun setCurrent(index: Int) {
        if (currentIndex == index) return
        currentIndex = index
        helper.handlePageSelected(index)
        onTabClick.invoke(index)
    }
}
