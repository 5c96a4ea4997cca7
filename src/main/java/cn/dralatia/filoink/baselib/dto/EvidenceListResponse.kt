/*
 * Holds a list of evidence entries plus a total count; nothing here ties total to elements.size.
 */
package cn.dralatia.filoink.baselib.dto

data class EvidenceListResponse(
    val elements: List<Element>,
    val total: Int
) {
    /**
     * Only certUrl, forTimeScope and operator may be null; every other entry field is required.
     */
    data class Element(
        val certUrl: String?,
        val id: String,
        val name: String,
        val notarizeStatus: Boolean,
        val origin: Int,
        val originName: String,
        val shareStatus: Boolean,
        val shareTime: Long,
        val forTimeScope: String?,
        val shareType: Int,
        val shareUserIds: String,
        val shares: List<String>,
        val time: Long,
        val type: Int,
        val operator: String?,
        val status: Int
    )
}
