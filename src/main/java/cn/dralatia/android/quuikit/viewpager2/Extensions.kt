package cn.dralatia.android.quuikit.viewpager2

import androidx.viewpager2.widget.ViewPager2

/**
 * Starts a ViewPager2Adapter for this pager; add delegates, then call initialize().
 */
fun ViewPager2.bind(orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL): ViewPager2Adapter =
    ViewPager2Adapter(this, orientation)

/**
 * Requires a ViewPager2Adapter set by initialize(); any other adapter throws ClassCastException.
 */
fun ViewPager2.update(items: List<ItemVO>) {
    (adapter as ViewPager2Adapter).update(items)
}

/**
 * A null init registers nothing.
 */
fun ViewPager2._registerOnPageChangeCallback(init: (OnPageChangeCallbackImpl.() -> Unit)?) {
    init ?: return
    registerOnPageChangeCallback(OnPageChangeCallbackImpl().apply(init))
}
