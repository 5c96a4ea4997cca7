/*
 * Kotlin extensions that install a BaseCymBinderAdapter on a RecyclerView, look it up again and
 * push diffed data into it, plus a chaining helper for item providers. quickBindAdapter must run
 * first, because setBindAdapterDiffData does nothing when the view holds another adapter type.
 */
package cn.dralatia.filoink.widget.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * Returns the receiver so that provider registrations can be chained.
 */
fun BaseCymAdapter.addProvider(provider: BaseItemProvider<MultiItemEntity>): BaseCymAdapter {
    addItemProvider(provider)
    return this
}

fun RecyclerView.quickBindAdapter(lm: RecyclerView.LayoutManager? = null): BaseCymBinderAdapter {
    layoutManager = lm ?: LinearLayoutManager(context)
    itemAnimator = null
    adapter = BaseCymBinderAdapter()
    return adapter as BaseCymBinderAdapter
}

fun RecyclerView.getBinderAdapter(): BaseCymBinderAdapter? {
    return if (adapter is BaseCymBinderAdapter) {
        adapter as BaseCymBinderAdapter
    } else {
        null
    }
}

/**
 * 列表推入数据时，以差异方式设置新数据。
 * 前提是 页面中已经为 RecyclerView 设置 BaseCymBinderAdapter 适配器。
 */
fun RecyclerView.setBindAdapterDiffData(dataList: Collection<*>) {
    if (dataList is List<*>) {
        val binderAdapter = getBinderAdapter()
        // toMutableList makes a copy, so the adapter never holds the caller's list instance.
        binderAdapter?.setDiffNewData((dataList as List<Any>).toMutableList())
    } else if (dataList is MutableList<*>) {
        val binderAdapter = getBinderAdapter()
        binderAdapter?.setDiffNewData(dataList as MutableList<Any>)
    }
}
