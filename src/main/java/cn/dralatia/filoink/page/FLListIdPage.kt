/*
 * Holds the cursor key of the requested page; null means the first load.
 */
package cn.dralatia.filoink.page

data class FLListIdPage(
    val curPage: Any?,
)
