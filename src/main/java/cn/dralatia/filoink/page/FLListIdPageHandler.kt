/*
 * Drives cursor-based paging. loadNextPage hands loadFunc an FLListIdPage holding the next key.
 * onLoadComplete records the key just loaded and takes the next one from the result's obj.
 * resetPage clears both, so the following load starts with a null key. quickBuild turns a load
 * result into PageData.
 */
package cn.dralatia.filoink.page

import androidx.core.util.Consumer
import com.hhda.widget.recyclerview.v1.page.IPageManager
import com.hhda.widget.recyclerview.v1.page.PageData

/**
 * 分页控制器
 */
class FLListIdPageHandler(private val loadFunc: Consumer<Any?>) : IPageManager {
    private var nextKey: Any? = null
    private var mPage = FLListIdPage(null)
    override fun loadNextPage() {
        loadFunc.accept(getNextPage())
    }

    override fun onLoadComplete(pageData: PageData) {
        if (pageData.error == null) {
            // The copy must come before nextKey is overwritten, so that mPage keeps the key just
            // loaded. On error neither value changes, and the same key is requested again.
            mPage = mPage.copy(nextKey)
            nextKey = pageData.obj
        }
    }

    override fun resetPage() {
        nextKey = null
        mPage = FLListIdPage(null)
    }

    private fun getNextPage(): Any? {
        return mPage.copy(curPage = nextKey)
    }

    companion object {
        /**
         * @param data 页数据
         * @param err  错误信息
         * @param pageIndex 当前页 key，null 表示初次加载
         * @return PageData
         */
        fun quickBuild(data: List<Any?>?, err: Any?, pageIndex: Any?, nextPageIndex: Any?): PageData {
            val refresh = pageIndex == null
            if (err != null) {
                return PageData(refresh, null, true, err, nextPageIndex)
            } else {
                return if (data != null) {
                    // Exactly 20 items give true for the third argument, and 19 give false. Null
                    // data throws on a first load but ends paging on a later one.
                    PageData(refresh, data, data.size >= 20, err, nextPageIndex)
                } else {
                    if (refresh) {
                        throw Throwable("未知类型")
                    } else {
                        PageData(refresh, data, false, err, nextPageIndex)
                    }
                }
            }
        }
    }
}
