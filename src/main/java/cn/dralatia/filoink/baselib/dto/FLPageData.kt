package cn.dralatia.filoink.baselib.dto

/**
 * One page of a list paged by id: the next page is asked for with the lastId of this one.
 */
data class FLPageData<T>(
    val elements: List<T>?,
    val lastId: String?
)
