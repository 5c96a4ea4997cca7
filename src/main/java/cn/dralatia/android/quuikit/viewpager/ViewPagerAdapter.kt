/*
 * Wraps a fixed list of fragments for a ViewPager. setPageLimit and onPageChanged only record
 * settings, and initialize applies them before setting the adapter, so calls made after initialize
 * have no effect.
 */
package cn.dralatia.android.quuikit.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Shows one fragment per page; only the current page's fragment is resumed.
 */
class ViewPagerAdapter(
    private val viewPager: ViewPager,
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Null keeps the pager's own offscreen limit.
     */
    private var pageLimit: Int? = null
    private var onPageChanged: ((position: Int) -> Unit)? = null

    override fun getCount(): Int = fragments.size

    /**
     * Positions index the list directly, so getCount and getItem stay in step with it.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * How many pages on each side of the current one are kept.
     */
    fun setPageLimit(limit: Int): ViewPagerAdapter {
        pageLimit = limit
        return this
    }

    fun onPageChanged(block: (position: Int) -> Unit): ViewPagerAdapter {
        onPageChanged = block
        return this
    }

    fun initialize(): ViewPagerAdapter {
        pageLimit?.let { viewPager.offscreenPageLimit = it }
        // Only onPageSelected is forwarded; scroll and state events are ignored.
        onPageChanged?.let { block ->
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    block(position)
                }
            })
        }
        viewPager.adapter = this
        return this
    }
}
