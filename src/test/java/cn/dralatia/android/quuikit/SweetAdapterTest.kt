/*
 * Checks that SweetAdapter diffs a new list against the old one and rebinds only the rows that
 * changed. A RecyclerView is bound with one delegate that records every position it binds. Two
 * lists that differ in one row's text are then pushed through update. Because the diff result
 * arrives on the main looper, settle pumps the looper and forces layout until the expected binds
 * appear.
 */
package cn.dralatia.android.quuikit

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SweetAdapterTest {

    /** Same row when the id matches; changed content when the text differs. */
    data class Row(val id: Int, val text: String) : ItemVO {
        /**
         * An item of any other type is never the same item as a Row.
         */
        override fun areItemsTheSame(oldItem: ItemVO) = oldItem is Row && oldItem.id == id
    }

    /**
     * bound receives the position of every bind, so the test can see exactly which rows were bound
     * or rebound.
     */
    private class RowDelegate(val bound: MutableList<Int>) : BaseDelegate() {
        /**
         * Every item in these lists is a Row, so this delegate serves every position.
         */
        override fun isForViewType(items: List<ItemVO>, position: Int) = items[position] is Row

        /**
         * A fixed height of 50 px lets all three rows fit within the 800 px that settle lays out,
         * so every row is bound.
         */
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }

        override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
            bound += position
            // The action block sets the row's text on containerView, the TextView made by
            // onCreateView.
            holder.bind({ items[position] as Row }) { row -> (containerView as TextView).text = row.text }
        }
    }

    @Test
    fun updateDiffsAndRebindsOnlyTheChangedRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With no item animator, a changed row is rebound with no change animation in between.
        val list = RecyclerView(activity).apply { itemAnimator = null }
        activity.setContentView(list)
        val bound = mutableListOf<Int>()
        list.bind().add(RowDelegate(bound)).initialize()

        // Three new items give binds at positions 0, 1 and 2.
        list.update(listOf(Row(1, "a"), Row(2, "b"), Row(3, "c")))
        settle(list) { list.childCount == 3 }
        assertEquals(listOf(0, 1, 2), bound)
        bound.clear()

        // Only the row with id 2 changed its text, so only position 1 should be rebound, and it
        // now shows "B".
        list.update(listOf(Row(1, "a"), Row(2, "B"), Row(3, "c")))
        settle(list) { bound.isNotEmpty() }
        assertEquals(listOf(1), bound)
        assertEquals("B", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
    }

    /** The diff runs on a background thread and is handed back on the main looper. */
    private fun settle(list: RecyclerView, done: () -> Boolean) {
        // At most 200 rounds with a 10 ms sleep each, about 2 s; on timeout it returns quietly and
        // the assertions that follow report the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Measure and layout are done by hand because nothing else runs layout passes here,
            // and rows are bound during layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            if (done()) return
            Thread.sleep(10)
        }
    }
}
