package cn.dralatia.android.quuikit.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

/**
 * Starts a ViewPagerAdapter over these fragments; call initialize() to set it on the pager.
 */
fun ViewPager.bind(fm: FragmentManager, fragments: List<Fragment>): ViewPagerAdapter =
    ViewPagerAdapter(this, fm, fragments)
