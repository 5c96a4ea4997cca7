package cn.dralatia.android.quuikit.flex

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.holder.HolderViewCache
import cn.dralatia.android.quuikit.holder.HolderViews

class FlexLayoutAdapter(
    private val flexLayout: QuFlexLayout,
    private var items: List<ItemVO>
) {
    private val delegates = ArrayList<BaseDelegate>()

    fun addDelegate(delegate: BaseDelegate): FlexLayoutAdapter {
        delegates.add(delegate)
        return this
    }

    /**
     * Makes this the layout's adapter and shows the items given to bind.
     */
    fun initialize(): FlexLayoutAdapter {
        flexLayout.adapter = this
        render()
        return this
    }

    fun update(newItems: List<ItemVO>) {
        items = newItems
        render()
    }

    /**
     * A cell whose view came from the same delegate is rebound in place; otherwise a new view is
     * made. Cells beyond the items are removed.
     */
    private fun render() {
        val inflater = LayoutInflater.from(flexLayout.context)
        items.forEachIndexed { i, item ->
            val delegate = delegates.first { it.isForViewType(item) }
            val current = flexLayout.getChildAt(i)?.tag as? Cell
            val cell = if (current != null && current.delegate === delegate) {
                current
            } else {
                val view = delegate.onCreateView(inflater, flexLayout, item)
                Cell(delegate, VH(view)).also {
                    view.tag = it
                    if (current != null) flexLayout.removeViewAt(i)
                    flexLayout.addView(view, i)
                }
            }
            cell.delegate.onBindHolder(cell.holder, item)
        }
        while (flexLayout.childCount > items.size) {
            flexLayout.removeViewAt(flexLayout.childCount - 1)
        }
    }

    private class Cell(val delegate: BaseDelegate, val holder: VH)

    class VH(containerView: View) : HolderViews by HolderViewCache(containerView) {

        /**
         * Runs block on this holder with the value the getter gives.
         */
        fun <T> bind(getter: () -> T, block: VH.(T) -> Unit) {
            block(getter())
        }
    }
}
