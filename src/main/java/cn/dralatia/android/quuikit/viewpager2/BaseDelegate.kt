package cn.dralatia.android.quuikit.viewpager2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One page type of a ViewPager2Adapter: the first added delegate whose isForViewType holds renders
 * the page.
 */
abstract class BaseDelegate {

    abstract fun isForViewType(items: List<ItemVO>, position: Int): Boolean

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * Runs once per holder, right after it is created.
     */
    open fun onHolderCreated(holder: ViewPager2Holder, items: List<ItemVO>) {}

    abstract fun onBindHolder(items: List<ItemVO>, holder: ViewPager2Holder, position: Int, payloads: List<Any>)
}
