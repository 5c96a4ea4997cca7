/*
 * Immutable row data for one upload task; uploadState defaults to 0.
 */
package cn.dralatia.filoink.evis_module.copyright.widget

data class CopyrightUploadTaskItemVO(
    val filePath: String,
    val fileName: String,
    val fileSize: Long,
    val progress: Long,
    val uploadState: Int = 0,
)
