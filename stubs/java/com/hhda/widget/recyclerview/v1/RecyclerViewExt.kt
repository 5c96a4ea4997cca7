// Stand-in for com.hhda.widget.recyclerview.v1 (a library no registry serves): the RecyclerView
// helpers the app calls, over BRVAH's BaseBinderAdapter.
package com.hhda.widget.recyclerview.v1

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter

/** The app's own debounced binder (baselib.listview), under the name this library gives it. */
typealias BaseQuickClickBinder<T, VH> = cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder<T, VH>

/** Sets lm (a vertical LinearLayoutManager when null) and a new BaseBinderAdapter, and returns it. */
fun RecyclerView.quickInitAdapter(lm: RecyclerView.LayoutManager? = null): BaseBinderAdapter {
    layoutManager = lm ?: LinearLayoutManager(context)
    val binderAdapter = BaseBinderAdapter()
    adapter = binderAdapter
    return binderAdapter
}

/** The adapter when it is a BaseBinderAdapter, else null. */
fun RecyclerView.getBinderAdapter(): BaseBinderAdapter? = adapter as? BaseBinderAdapter

/**
 * Replaces the adapter's rows with list, updating only the rows that differ (DiffUtil, computed
 * here; detectMoves as in DiffUtil.calculateDiff). Rows are matched by equals.
 */
fun RecyclerView.setDiffData(list: List<Any?>, detectMoves: Boolean) {
    val binderAdapter = getBinderAdapter() ?: return
    val old = binderAdapter.data.toList()
    val new = list.filterNotNull()
    val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(o: Int, n: Int) = old[o] == new[n]
        override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
    }, detectMoves)
    binderAdapter.setDiffNewData(diff, new.toMutableList())
}
