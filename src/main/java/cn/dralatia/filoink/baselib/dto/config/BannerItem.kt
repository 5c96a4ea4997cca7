/*
 * Holds nullable jump and picture URLs plus a list of nullable strings.
 */
package cn.dralatia.filoink.baselib.dto.config

data class BannerItem(
    val jumpUrl: String?,
    val pictureUrl: String?,
    val userAccess: List<String?>?
)
