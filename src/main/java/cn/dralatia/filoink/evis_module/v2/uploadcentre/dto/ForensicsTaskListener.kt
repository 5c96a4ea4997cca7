/*
 * Callbacks for one upload task: transfer progress by key, transfer failure, then submit success
 * or failure; a submit failure may carry no error.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.dto

interface ForensicsTaskListener {
    fun onOssProgress(state: Int, key: String, currentSize: Long, totalSize: Long)
    fun onOssUploadFail(forensicsId: String, err: Throwable)
    fun onSubmitSuccess(forensicsId: String)
    fun onSubmitFail(forensicsId: String, err: Throwable?)
}
