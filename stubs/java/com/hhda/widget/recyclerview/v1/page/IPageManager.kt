// Stand-in for com.hhda.widget.recyclerview.v1.page (a library no registry serves): the paging
// contract RefreshLoadMoreView drives.
package com.hhda.widget.recyclerview.v1.page

interface IPageManager {
    /** Loads the page after the last one loaded (the first one after resetPage). */
    fun loadNextPage()

    /** Told of every page RefreshLoadMoreView receives. */
    fun onLoadComplete(pageData: PageData)

    fun resetPage()
}
