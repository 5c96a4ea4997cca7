// Stand-in for com.hhda.widget.recyclerview.v1.page (a library no registry serves): one loaded
// page, as RefreshLoadMoreView.onReqComplete takes it.
package com.hhda.widget.recyclerview.v1.page

/**
 * refresh: the first page (replaces the list); pageList: its rows; hasMore: another page follows;
 * error: set when the load failed; obj: the key of the next page; data: any extra value.
 */
class PageData(
    val refresh: Boolean = true,
    val pageList: List<Any?>? = null,
    val hasMore: Boolean = false,
    val error: Any? = null,
    val obj: Any? = null,
    val data: Any? = null,
)
