/*
 * Tests QuTabLayout, a ViewPager and QuPage inside a real AppCompatActivity. Tabs are described by
 * TabVO data objects and drawn by a delegate that creates and binds their views. In the first test
 * the tab layout and the pager are each wired to move the other, and every change is checked in
 * both directions. In the second test QuPage shows one fragment at a time, and the test checks
 * which fragments are visible, hidden or never added. The main looper is idled after each step so
 * that posted fragment transactions run before the checks.
 */
package cn.dralatia.android.quuikit

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.dralatia.android.quuikit.page.QuPage
import cn.dralatia.android.quuikit.tablayout.BaseDelegate
import cn.dralatia.android.quuikit.tablayout.QuTabLayout
import cn.dralatia.android.quuikit.tablayout.TabLayoutAdapter
import cn.dralatia.android.quuikit.tablayout.TabVO
import cn.dralatia.android.quuikit.tablayout.bind
import cn.dralatia.android.quuikit.viewpager.bind
import cn.dralatia.android.quuikit.page.bind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagingTest {

    /**
     * Each page returns a bare TextView, so each fragment has a view to attach and check.
     */
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View =
            TextView(inflater.context)
    }

    data class Tab(val title: String) : TabVO

    private class TabDelegate : BaseDelegate() {
        /**
         * Each tab's custom view is a plain TextView.
         */
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: TabVO): View = TextView(parent.context)

        override fun onBindHolder(holder: TabLayoutAdapter.VH, data: TabVO) {
            // bind gets the item through the data lambda; the action block reads containerView,
            // the view built by onCreateView, and writes the tab's title into it.
            holder.bind(data = { data as Tab }, action = { tab -> (containerView as TextView).text = tab.title })
        }
    }

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, so the views later built
        // from this activity use the app theme.
        controller.get().setTheme(cn.dralatia.filoink.R.style.AppTheme)
        activity = controller.setup().get()
    }

    @Test
    fun tabLayoutAndPagerStayInStep() {
        val tabs = QuTabLayout(activity)
        // A pager that hosts fragments needs a view id, because the fragments' views are placed
        // into it by id.
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            // -1 is MATCH_PARENT for the width; the fixed height of 600 px gives the pager room to
            // lay out its pages.
            addView(pager, LinearLayout.LayoutParams(-1, 600))
        })
        // Wired as EvidenceListFragment does: each side moves the other.
        tabs.bind(listOf(Tab("a"), Tab("b"), Tab("c")))
            .addDelegate(TabDelegate())
            .addOnTabSelectedListener { _onTabSelected { if (pager.currentItem != it) pager.setCurrentItem(it, false) } }
            .initialize()
        pager.bind(activity.supportFragmentManager, listOf(Page(), Page(), Page()))
            .setPageLimit(2)
            .onPageChanged { tabs.setCurrentItem(it) }
            .initialize()
        // Idling runs the pending posts, so the tabs are created and the pager's fragments are
        // attached before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, tabs.tabCount)
        assertEquals("b", (tabs.getTabAt(1)!!.customView as TextView).text.toString())

        // Selecting tab 2 moves the pager to page 2 with no further idling.
        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)

        // Setting the pager moves the selected tab to match.
        pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun quPageShowsTheChosenFragmentOnly() {
        // A generated id lets fragment transactions target this QuPage as their container.
        val page = QuPage(activity).apply { id = View.generateViewId() }
        activity.setContentView(page)
        val fragments = listOf(Page(), Page(), Page())
        page.bind(fragments, activity.supportFragmentManager).initialize()
        shadowOf(Looper.getMainLooper()).idle()
        // After initialize, the first fragment is the one shown.
        assertTrue(fragments[0].isVisible)

        page.setCurrent(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments[2].isVisible)
        assertTrue(fragments[0].isHidden)
        // Moving from 0 to 2 hides fragment 0 instead of removing it; fragment 1 was never chosen,
        // so it was never added.
        assertFalse(fragments[1].isAdded)
        // The shown fragment's view is a direct child of the QuPage itself.
        assertEquals(page, fragments[2].requireView().parent)

        page.setCurrent(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments[0].isVisible)
        assertTrue(fragments[2].isHidden)
    }
}
