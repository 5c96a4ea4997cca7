package cn.dralatia.android.quuikit.flex

/**
 * Starts a FlexLayoutAdapter with these items; add delegates, then call initialize().
 */
fun QuFlexLayout.bind(items: List<ItemVO>): FlexLayoutAdapter = FlexLayoutAdapter(this, items)

/**
 * Does nothing before initialize().
 */
fun QuFlexLayout.update(items: List<ItemVO>) {
    adapter?.update(items)
}
