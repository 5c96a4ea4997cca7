/*
 * Groups share fields such as title, description, image and path; every field is nullable.
 */
package cn.dralatia.filoink.baselib.dto.share

data class WebShareDTO(
    val description: String?,
    val image: String?,
    val path: String?,
    val timeLineImage: String?,
    val title: String?,
    val userName: String?
)
