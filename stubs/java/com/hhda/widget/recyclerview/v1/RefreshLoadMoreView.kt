// Stand-in for com.hhda.widget.recyclerview.v1.RefreshLoadMoreView (a library no registry serves):
// a list with pull-to-refresh and load-more over a page handler, built on SwipeRefreshLayout,
// RecyclerView and BRVAH's BaseBinderAdapter with its load-more module.
package com.hhda.widget.recyclerview.v1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.hhda.widget.recyclerview.v1.page.IPageManager
import com.hhda.widget.recyclerview.v1.page.PageData

class RefreshLoadMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Fills an inflated empty or error view; data is the page's error (null for the empty view). */
    fun interface ViewRender {
        fun render(view: View, data: Any?)
    }

    /** The inner views. */
    class Binding(val refreshLayout: RefreshLayout, val recyclerView: RecyclerView)

    /** SwipeRefreshLayout with autoRefresh in the form the app calls. */
    class RefreshLayout(context: Context) : SwipeRefreshLayout(context) {
        internal var onRefresh: (() -> Unit)? = null

        init {
            setOnRefreshListener { onRefresh?.invoke() }
        }

        /** Shows the refresh spinner after delayed ms; unless animationOnly, also starts a refresh. */
        fun autoRefresh(delayed: Int, duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
            postDelayed({
                isRefreshing = true
                if (!animationOnly) onRefresh?.invoke()
            }, delayed.toLong())
            return true
        }
    }

    private class PageAdapter : BaseBinderAdapter(), LoadMoreModule

    val adapter: BaseBinderAdapter = PageAdapter()

    val binding = Binding(RefreshLayout(context), RecyclerView(context))

    private var pageManager: IPageManager? = null
    private var reducer: ((List<Any>) -> List<Any>)? = null
    private var emptyLayout = 0
    private var emptyRender: ViewRender? = null
    private var errorLayout = 0
    private var errorRender: ViewRender? = null

    /** The rows shown. */
    val data: List<Any>
        get() = adapter.data

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.addView(binding.recyclerView, LayoutParams(-1, -1))
        addView(binding.refreshLayout, LayoutParams(-1, -1))
        binding.refreshLayout.onRefresh = { refresh() }
        adapter.loadMoreModule.setOnLoadMoreListener { pageManager?.loadNextPage() }
    }

    /** Pages come from pageManager; each page's rows go through reduce (when given) before they show. */
    fun setDefaultPageHandler(pageManager: IPageManager, reduce: ((List<Any>) -> List<Any>)? = null) {
        this.pageManager = pageManager
        this.reducer = reduce
    }

    fun setEmptyView(@LayoutRes layout: Int, render: ViewRender? = null) {
        emptyLayout = layout
        emptyRender = render
    }

    fun setErrorView(@LayoutRes layout: Int, render: ViewRender? = null) {
        errorLayout = layout
        errorRender = render
    }

    fun setRefreshEnable(enable: Boolean) {
        binding.refreshLayout.isEnabled = enable
    }

    fun setLoadMoreEnable(enable: Boolean) {
        adapter.loadMoreModule.isEnableLoadMore = enable
    }

    /** Loads the first page again. */
    fun refresh() {
        val manager = pageManager ?: return
        binding.refreshLayout.isRefreshing = true
        manager.resetPage()
        manager.loadNextPage()
    }

    /** Shows the loaded page: the first one replaces the rows, later ones are appended. */
    fun onReqComplete(pageData: PageData) {
        binding.refreshLayout.isRefreshing = false
        val loadMore = adapter.loadMoreModule
        if (pageData.error != null) {
            if (pageData.refresh) {
                showStatus(errorLayout, errorRender, pageData.error)
                adapter.setList(null)
            } else {
                loadMore.loadMoreFail()
            }
        } else {
            val rows = pageData.pageList?.filterNotNull() ?: emptyList()
            val shown = reducer?.invoke(rows) ?: rows
            if (pageData.refresh) {
                if (shown.isEmpty()) showStatus(emptyLayout, emptyRender, null) else adapter.removeEmptyView()
                adapter.setList(shown)
            } else {
                adapter.addData(shown)
            }
            if (pageData.hasMore) loadMore.loadMoreComplete() else loadMore.loadMoreEnd()
        }
        pageManager?.onLoadComplete(pageData)
    }

    /** Replaces the rows (or appends them when append is true). */
    fun setData(list: List<Any>, append: Boolean) {
        if (append) adapter.addData(list) else adapter.setList(list)
    }

    /** Hides the empty or error view. */
    fun showContent() {
        adapter.removeEmptyView()
    }

    /** The view shown while there are no rows: layout, inflated and rendered, or none. */
    private fun showStatus(@LayoutRes layout: Int, render: ViewRender?, data: Any?) {
        if (layout == 0) {
            adapter.removeEmptyView()
            return
        }
        val view = LayoutInflater.from(context).inflate(layout, binding.recyclerView, false)
        render?.render(view, data)
        adapter.setEmptyView(view)
    }
}
