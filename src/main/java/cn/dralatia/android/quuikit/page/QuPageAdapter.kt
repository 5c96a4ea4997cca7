package cn.dralatia.android.quuikit.page

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment is added the first time it is shown and afterwards only shown and hidden, so each
 * page keeps its state while another one is current.
 */
class QuPageAdapter(
    private val page: QuPage,
    fragments: List<Fragment>,
    private val fm: FragmentManager
) {
    // After a recreation the fragment manager already holds the pages it restored.
    private val fragments = fragments.mapIndexed { i, f -> fm.findFragmentByTag("page_$i") ?: f }
    private val added = this.fragments.indices.filterTo(HashSet()) { this.fragments[it].isAdded }
    private var current = -1

    /**
     * Shows the first fragment. A QuPage without an id gets a generated one to host the fragments.
     */
    fun initialize(): QuPageAdapter {
        if (page.id == View.NO_ID) page.id = View.generateViewId()
        page.adapter = this
        setCurrent(0)
        return this
    }

    /**
     * Showing the current page again does nothing. The transaction is committed asynchronously.
     */
    fun setCurrent(index: Int) {
        if (index == current) return
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (added.add(i)) transaction.add(page.id, fragment, "page_$i") else transaction.show(fragment)
            } else if (i in added) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        current = index
    }
}
