package cn.dralatia.android.quuikit.tablayout

import com.google.android.material.tabs.TabLayout

/**
 * Reports the position of each newly selected tab; reselecting and unselecting report nothing.
 */
class OnTabSelectedListenerImpl : TabLayout.OnTabSelectedListener {
    private var onTabSelected: ((position: Int) -> Unit)? = null

    fun _onTabSelected(block: (position: Int) -> Unit) {
        onTabSelected = block
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        onTabSelected?.invoke(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
