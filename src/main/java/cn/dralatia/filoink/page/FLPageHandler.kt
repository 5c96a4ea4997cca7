/*
 * Drives numbered paging. mPage counts completed pages starting at 0, and loadNextPage asks
 * loadFunc for the page after it. onLoadComplete advances the count only on success, so a failed
 * page is requested again. The quickBuild overloads turn a list, an error or an Async result into
 * PageData.
 */
package cn.dralatia.filoink.page

import androidx.core.util.Consumer
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.hhda.widget.recyclerview.v1.page.IPageManager
import com.hhda.widget.recyclerview.v1.page.PageData

/**
 * 分页控制器
 */
class FLPageHandler(private val loadFunc: Consumer<Any?>) : IPageManager {
    private var mPage = FLPage(0)
    override fun loadNextPage() {
        loadFunc.accept(getNextPage())
    }

    override fun onLoadComplete(pageData: PageData) {
        if (pageData.error == null) {
            mPage = mPage.copy(curPage = mPage.curPage + 1)
        }
    }

    override fun resetPage() {
        mPage = FLPage(0)
    }

    private fun getNextPage(): Any? {
        // Returns a copy without touching mPage, so repeated calls before completion request the
        // same page. After a reset, the first request is page 1, which matches FIRST_INDEX.
        return mPage.copy(curPage = mPage.curPage + 1)
    }

    companion object {
        const val FIRST_INDEX = 1
        const val PAGE_SIZE = 20
        fun quickBuild(data: List<Any?>?, err: Any?, pageIndex: Int): PageData {
            val refresh = pageIndex == FIRST_INDEX
            if (err != null) {
                return PageData(refresh, null, true, err)
            } else {
                data ?: throw Throwable("未知类型")
                // A full page of 20 items marks more pages as available; 19 items do not.
                return PageData(refresh, data, data.size >= 20, err)
            }
        }

        fun quickBuild(data: List<Any?>?, err: Any?, pageIndex: Int, hasMore: Boolean): PageData {
            val refresh = pageIndex == FIRST_INDEX
            if (err != null) {
                return PageData(refresh, null, true, err)
            } else {
                data ?: throw Throwable("未知类型")
                return PageData(refresh, data, hasMore, err)
            }
        }

        fun quickBuild(async: Async<*>, pageIndex: Int): PageData {
            return when (async) {
                is Success -> {
                    quickBuild(async.invoke() as List<Any?>, null, pageIndex)
                }
                is Fail -> {
                    quickBuild(null, async.error, pageIndex)
                }
                else -> {
                    throw Throwable("类型不匹配")
                }
            }
        }
    }
}
