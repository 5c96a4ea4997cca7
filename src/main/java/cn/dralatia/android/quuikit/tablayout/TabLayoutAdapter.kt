package cn.dralatia.android.quuikit.tablayout

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.holder.HolderViewCache
import cn.dralatia.android.quuikit.holder.HolderViews

/**
 * Gives QuTabLayout one custom view per item, made and bound by the (single) delegate.
 */
class TabLayoutAdapter(
    private val tabLayout: QuTabLayout,
    private val items: List<TabVO>
) {
    private val observable = DataSetObservable()
    private val delegates = ArrayList<BaseDelegate>()
    private var onTabSelectedListener: (OnTabSelectedListenerImpl.() -> Unit)? = null

    /**
     * Views of removed tabs, handed out again before new ones are made.
     */
    private val viewCache = ArrayList<View>()

    fun addDelegate(delegate: BaseDelegate): TabLayoutAdapter {
        delegates.add(delegate)
        return this
    }

    fun addOnTabSelectedListener(init: OnTabSelectedListenerImpl.() -> Unit): TabLayoutAdapter {
        onTabSelectedListener = init
        return this
    }

    /**
     * Sets this adapter on the tab layout, which makes the tabs, and then registers the listener,
     * so the first tab's automatic selection is not reported.
     */
    fun initialize(): TabLayoutAdapter {
        tabLayout.adapter = this
        onTabSelectedListener?.let {
            tabLayout.addOnTabSelectedListener(OnTabSelectedListenerImpl().apply(it))
        }
        return this
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        observable.registerObserver(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        observable.unregisterObserver(observer)
    }

    fun notifyDataSetChanged() {
        observable.notifyChanged()
    }

    fun itemCount(): Int = items.size

    fun getItem(position: Int): TabVO = items[position]

    fun getView(parent: ViewGroup, position: Int): View {
        if (viewCache.isNotEmpty()) return viewCache.removeAt(viewCache.size - 1)
        return delegates.first().onCreateView(LayoutInflater.from(parent.context), parent, items[position])
    }

    fun onBindView(view: View, item: TabVO) {
        val holder = view.tag as? VH ?: VH(view).also { view.tag = it }
        delegates.first().onBindHolder(holder, item)
    }

    fun cache(view: View) {
        viewCache.add(view)
    }

    class VH(containerView: View) : HolderViews by HolderViewCache(containerView) {

        /**
         * Runs action on this holder with the value data gives.
         */
        fun <T> bind(data: () -> T, action: VH.(T) -> Unit) {
            action(data())
        }
    }
}
