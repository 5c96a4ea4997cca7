/*
 * Keeps the Material TabLayout's tabs in step with an adapter. Assigning the adapter registers an
 * observer and forces a refresh. Each change notification runs render, which first matches the tab
 * count to the adapter's item count. Surplus tabs are taken from the end and their views handed to
 * the adapter's cache, and missing tabs are inserted from adapter views. Every tab's custom view
 * is then rebound to its item.
 */
package cn.dralatia.android.quuikit.tablayout

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

class QuTabLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    var adapter: TabLayoutAdapter? = null
        set(value) {
            // The old adapter is unhooked before the swap, so it stops driving this layout;
            // assigning null only unregisters.
            field?.unregisterDataSetObserver(observer)

            field = value

            field?.registerDataSetObserver(observer)

            field?.notifyDataSetChanged()
        }

    fun setCurrentItem(position: Int) {
        // Selecting an already selected tab is skipped, and an out-of-range position does nothing
        // because getTabAt returns null.
        if (getTabAt(position)?.isSelected == true) return
        getTabAt(position)?.select()
    }

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            render()
        }
    }

    private fun render() {
        val current = tabCount
        val adapter = adapter ?: return
        val quantity = adapter.itemCount()

        // With 5 tabs and 3 items, detach(2) removes the tabs at 4 and 3; with 2 tabs and 5 items,
        // delta is 3 and new tabs go in at positions 0, 1 and 2.
        if (current > quantity) {
            detach(current - quantity)
        } else {
            val delta = quantity - current

            if (delta > 0) {
                (0 until delta).forEach { i ->
                    attach(adapter.getView(this, i), i)
                }
            }
        }

        // Every tab must carry a custom view here, otherwise IllegalStateException is thrown.
        if (quantity > 0) {
            (0 until quantity).forEach { i ->
                getTabAt(i)
                        ?.customView
                        ?.let { adapter.onBindView(it, adapter.getItem(i)) }
                        ?: throw IllegalStateException()
            }
        }
    }

    private fun attach(view: View, index: Int) {
        val tab = newTab()
        tab.customView = view

        addTab(tab, index)
    }

    private fun detach(number: Int) {
        var cache = number

        var tabCount = tabCount

        while (tabCount > 0 && cache > 0) {
            val view = getTabAt(tabCount - 1)?.customView ?: throw IllegalStateException()
            adapter?.cache(view)
            removeTabAt(tabCount - 1)

            tabCount -= 1
            cache -= 1
        }
    }
}
