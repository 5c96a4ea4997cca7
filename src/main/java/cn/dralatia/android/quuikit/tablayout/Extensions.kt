package cn.dralatia.android.quuikit.tablayout

/**
 * Starts a TabLayoutAdapter with these items; add the delegate, then call initialize().
 */
fun QuTabLayout.bind(items: List<TabVO>): TabLayoutAdapter = TabLayoutAdapter(this, items)
