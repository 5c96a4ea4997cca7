/*
 * Immutable record of one local file to upload, with its time range, type, upload state, ossUrl
 * and whether it is new; id and name default to blank.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.dto

data class ForensicsUploadTask(
    val localFilePath: String,
    val forensicsId: String = "",
    val name: String = "",
    val startTime: String,
    val endTime: String,
    val ossUrl: String,
    val type: Int,
    val uploadState: Int,
    //标识是下载之后的数据还是新的数据
    val isNew: Boolean
)
