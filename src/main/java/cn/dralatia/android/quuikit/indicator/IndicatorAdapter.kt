package cn.dralatia.android.quuikit.indicator

import android.view.LayoutInflater

class IndicatorAdapter(private val indicator: QuIndicator) {

    private val delegates = ArrayList<BaseDelegate>()
    private var items: List<IndicatorVO> = emptyList()

    fun add(delegate: BaseDelegate): IndicatorAdapter {
        delegates.add(delegate)
        return this
    }

    fun initialize(): IndicatorAdapter {
        indicator.adapter = this
        return this
    }

    /**
     * Rebuilds every mark. The first delegate that claims an item renders it; an item no delegate
     * claims throws NoSuchElementException.
     */
    fun update(newItems: List<IndicatorVO>) {
        items = newItems
        indicator.removeAllViews()
        val inflater = LayoutInflater.from(indicator.context)
        newItems.forEach { item ->
            val delegate = delegateOf(item)
            val view = delegate.onCreateView(inflater, indicator)
            delegate.onBindView(view, item)
            indicator.addView(view)
        }
    }

    /**
     * The mark at index is shown fully entered and every other mark fully left.
     */
    fun setCurrentIndex(index: Int) {
        items.indices.forEach { i ->
            if (i == index) onEnter(i, 1f) else onLeave(i, 1f)
        }
    }

    /**
     * Indexes outside the marks (the pager reports one past either end) are ignored.
     */
    fun onEnter(index: Int, offset: Float) {
        val view = indicator.getChildAt(index) ?: return
        delegateOf(items[index]).onEnter(view, offset)
    }

    fun onLeave(index: Int, offset: Float) {
        val view = indicator.getChildAt(index) ?: return
        delegateOf(items[index]).onLeave(view, offset)
    }

    private fun delegateOf(item: IndicatorVO) = delegates.first { it.isForViewType(item) }
}
