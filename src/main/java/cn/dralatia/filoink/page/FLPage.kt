/*
 * Holds the page number the handler passes to its load function.
 */
package cn.dralatia.filoink.page

data class FLPage(
    val curPage: Int,
)
