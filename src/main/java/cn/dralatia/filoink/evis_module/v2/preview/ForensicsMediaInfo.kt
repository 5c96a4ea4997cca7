/*
 * Holds one evidence item's id, name, location text and time range, and copies them into a new
 * ForensicsEntity along with a type and file path.
 */
package cn.dralatia.filoink.evis_module.v2.preview

import cn.dralatia.filoink.database.ForensicsEntity

data class ForensicsMediaInfo(
    val forensicsId: String = "",
    val name: String = "",
    val gps: String = "",
    val latAndLngDesc: String = "",
    val startTime: Long = -1L,
    val endTime: Long = -1L,
    val isNew: Boolean = false
) {
    fun buildForensicsEntity(type: Int, filePath: String) = ForensicsEntity().also { info ->
        info.forensicsId = forensicsId
        info.name = name
        info.type = type
        // The creation time is the moment of the build, not startTime.
        info.createTime = System.currentTimeMillis()
        info.filePath = filePath
        // Times are stored as decimal strings, so the -1 default becomes "-1".
        info.startTime = startTime.toString()
        info.endTime = endTime.toString()
    }
}
