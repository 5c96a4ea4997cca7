/*
 * Shows two record lists in a ViewPager2 that only code can move, with a MagicIndicator tab strip
 * and a filter bar above it. Accounts whose role state is sub get no tabs or filter bar and open
 * straight on the second page. For other accounts, initTab builds the strip, bind wires the
 * pager's events into it, and tapping a title switches the page. The filter bar shows only while
 * the first tab is selected and passes its tab clicks to the first page's fragment.
 */
package cn.dralatia.filoink.account_module.investrecord

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.investrecord.fragments.ConsumeRecordFragment
import cn.dralatia.filoink.account_module.investrecord.fragments.InvestRecordListFragment
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.databinding.ActivityInvestRecordBinding
import cn.dralatia.filoink.mvrx.BaseActivity

import com.blankj.utilcode.util.ColorUtils
import com.didi.drouter.api.DRouter
import com.hhda.andcommon.util.ifShow

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class InvestRecordActivity : BaseActivity() {

    companion object {
        const val PATH = "/invest/record"
        fun route(ctx: Context) {
            DRouter.build(PATH).start(ctx)
        }
    }

    /**
     * Assigned in createContentView, so reading it before that throws.
     */
    lateinit var binding: ActivityInvestRecordBinding

    override fun createContentView(): View {
        binding = ActivityInvestRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The adapter hands back these same instances when it first creates the pages. After the
     * activity is recreated the pager restores its own fragments, so the filter bar looks up the
     * shown page by its adapter tag first. The order must match the tab titles in initTab.
     */
    val fragList = listOf(InvestRecordListFragment(), ConsumeRecordFragment())

    override fun initWidget() {
        binding.appbar.setTitle("交易记录")
        binding.appbar.onBackClick {
            finish()
        }
        // Only non-sub roles get a tab strip, but bind and initPager run for every role.
        if (!SpfDelight.INSTANCE.state.roleState.isSub) {
            initTab()
        }
        binding.tabLayout.bind(binding.viewpager)
        initPager()
        if (SpfDelight.INSTANCE.state.roleState.isSub) {
            binding.filterBar.ifShow(false)
            binding.tabLayout.ifShow(false)
            // Moves to the second page without animation; with tabs hidden and swiping off, sub
            // roles can never reach the first page.
            binding.viewpager.setCurrentItem(1, false)
        } else {
            binding.filterBar.setOnTabClickListener {
                // Only the first page reacts to filter taps; taps while the second page shows are
                // ignored.
                if (binding.viewpager.currentItem == 0) {
                    val shown = supportFragmentManager.findFragmentByTag("f0") ?: fragList[0]
                    (shown as? InvestRecordListFragment)?.onTabChange(it)
                }
            }
        }
    }

    private fun initTab() {
        val navigator = CommonNavigator(this)
        // The title order must line up with fragList, and getCount returns the same 2 that the
        // pager adapter reports.
        val list = listOf("充值明细", "消费明细")
        navigator.run {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return list.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = CommonPagerTitleView(this@InvestRecordActivity)
                    val tv = TextView(this@InvestRecordActivity)
                    // Each title is a plain centred TextView filling its cell; its colour is set
                    // only by the selection callbacks below.
                    tv.textSize = 15f
                    tv.gravity = Gravity.CENTER
                    tv.text = list[index]
                    view.setContentView(tv, FrameLayout.LayoutParams(-1, -1))
                    view.onPagerTitleChangeListener = object : SimplePagerTitleChangeListener() {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // The selected title uses the secondary text colour and the others use
                            // text999.
                            tv.setTextColor(ColorUtils.getColor(R.color.textSecondaryColor))
                            // The filter bar only applies to the first tab
                            val isFirst = index == 0
                            binding.filterBar.ifShow(isFirst)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tv.setTextColor(ColorUtils.getColor(R.color.text999))
                        }
                    }
                    // Tapping a title jumps without animation; the pager's page change then
                    // reaches the strip through bind.
                    view.setOnClickListener {
                        binding.viewpager.setCurrentItem(index, false)
                    }
                    return view
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // The indicator is a fixed line, 30dp wide and 2.5dp tall with 4dp rounded
                        // corners, in the primary colour; MODE_EXACTLY keeps it at lineWidth
                        // rather than at the title's width.
                        lineWidth = this@InvestRecordActivity.dp2px(30).toFloat()
                        lineHeight = this@InvestRecordActivity.dp2px(2.5f).toFloat()
                        mode = LinePagerIndicator.MODE_EXACTLY
                        roundRadius = this@InvestRecordActivity.dp2px(4).toFloat()
                        setColors(ColorUtils.getColor(R.color.color_app_primary))
                    }
                }
            }
            // Adjust mode spreads the titles evenly across the strip's width instead of letting
            // them scroll.
            this.isAdjustMode = true
        }

        binding.tabLayout.navigator = navigator
    }

    private fun initPager() {
        // createFragment hands out the shared instances from fragList, so every position must stay
        // below its size; the fixed count of 2 matches it.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragList[position]
            }

            override fun getItemCount(): Int {
                return 2
            }
        }
        // With swiping off, pages change only through setCurrentItem, from a title tap or the sub
        // role branch.
        binding.viewpager.isUserInputEnabled = false
    }

    /**
     * Passes every ViewPager2 scroll, selection and scroll-state event on to the indicator so that
     * its line and title colours follow the pager. Each call registers another callback, so it
     * should run once per pager.
     */
    fun MagicIndicator.bind(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                this@bind.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@bind.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                this@bind.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Gives all four callbacks empty bodies so the title listener overrides only onSelected and
     * onDeselected; with onLeave and onEnter left empty, title colours switch at selection rather
     * than fading during a scroll.
     */
    open class SimplePagerTitleChangeListener : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {}
        override fun onDeselected(index: Int, totalCount: Int) {}
        override fun onLeave(
            index: Int,
            totalCount: Int,
            leavePercent: Float,
            leftToRight: Boolean
        ) {
        }

        override fun onEnter(
            index: Int,
            totalCount: Int,
            enterPercent: Float,
            leftToRight: Boolean
        ) {
        }
    }
}
