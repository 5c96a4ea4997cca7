package cn.dralatia.filoink.baselib.listview

import android.view.View

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BRVAH item binder whose item and child clicks are debounced: a click within 500 ms of the
 * last one taken is dropped. Subclasses override onQuickClick and onChildQuickClick; child views
 * must be registered with addChildClickViewIds.
 */
abstract class BaseQuickClickBinder<T, VH : BaseViewHolder> : BaseItemBinder<T, VH>() {

    companion object {
        const val CLICK_INTERVAL = 500L
    }

    private var lastClickTime = 0L

    private fun isQuickClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false
        }
        lastClickTime = now
        return true
    }

    final override fun onClick(holder: VH, view: View, data: T, position: Int) {
        if (isQuickClick()) {
            onQuickClick(holder, view, data, position)
        }
    }

    final override fun onChildClick(holder: VH, view: View, data: T, position: Int) {
        if (isQuickClick()) {
            onChildQuickClick(holder, view, data, position)
        }
    }

    open fun onQuickClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onChildQuickClick(holder: VH, view: View, data: T, position: Int) {}
}
