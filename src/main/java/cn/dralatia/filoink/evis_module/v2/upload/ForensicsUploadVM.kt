/*
 * Connects one upload screen to the upload service's binder. setBinder registers this view model
 * for task results and progress updates, then queues the upload task. Each callback is ignored
 * unless its key matches this view model's file path or forensics id. Progress updates set
 * Loading, a failed upload or submit sets Fail, and a successful submit sets Success. onCleared
 * removes both listeners.
 */
package cn.dralatia.filoink.evis_module.v2.upload

import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsTaskListener
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadTaskService
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ProgressManager
import cn.dralatia.filoink.mvrx.BaseViewModel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

class ForensicsUploadVM(state: ForensicsUploadState) : BaseViewModel<ForensicsUploadState>(state), ForensicsTaskListener, ProgressManager.ProgressAndSpeedListener {
    var mBinder: ForensicsUploadTaskService.MyBinder? = null
    private var mFilePath: String = ""
    private var lastUpdateTime = -1L
    private var lastUploadSize = -1L
    private var mForensicsId: String = ""

    /**
     * Both listeners are registered before addTask, so callbacks fired as soon as the task is
     * queued still reach this view model.
     */
    fun setBinder(binder: ForensicsUploadTaskService.MyBinder, mediaInfo: ForensicsMediaInfo, filePath: String, type: Int) {
        mBinder = binder
        mFilePath = filePath
        binder.addUploadListener(this)
        binder.progressManager.addListener(this)
        mForensicsId = mediaInfo.forensicsId
        lastUpdateTime = -1L
        lastUploadSize = -1L
        binder.addTask(
            mediaInfo.forensicsId,
            mediaInfo.name,
            mediaInfo.startTime.toString(),
            mediaInfo.endTime.toString(),
            filePath,
            type,
            mediaInfo.isNew,
        )
    }

    fun retryTask(mediaInfo: ForensicsMediaInfo, filePath: String, type: Int) {
        // Only the forensics id reaches the service here; if no binder was set, the retry request
        // is skipped but the state is still reset.
        mBinder?.retryTask(mediaInfo.forensicsId)
        // Reset the state and clear the last two progress fields before the retry starts
        setState { copy(uploadState = Uninitialized, progress = progress.copy(uploadDuration = 0L, uploadSize = 0L)) }
    }

    override fun onOssProgress(state: Int, key: String, currentSize: Long, totalSize: Long) {

    }

    /**
     * Progress is matched by file path, not forensics id. Each matching update replaces the whole
     * progress snapshot.
     */
    override fun onChange(key: String, p: UploadProgress) {
        if (key != mFilePath) {
            return
        }
        setState { copy(uploadState = Loading(), progress = p) }
    }

    override fun onOssUploadFail(forensicsId: String, err: Throwable) {
        if (forensicsId != mForensicsId) {
            return
        }
        // Only uploadState changes, so the last progress snapshot stays visible next to the error.
        setState { copy(uploadState = Fail(err)) }

    }

    override fun onSubmitSuccess(forensicsId: String) {
        if (forensicsId != mForensicsId) {
            return
        }
        setState { copy(uploadState = Success(100)) }
    }

    override fun onSubmitFail(forensicsId: String, err: Throwable?) {
        if (forensicsId != mForensicsId) {
            return
        }
        // A null error becomes a fixed-message Throwable, so Fail always carries an error.
        setState { copy(uploadState = Fail(err ?: Throwable("上传失败"))) }
    }

    override fun onCleared() {
        super.onCleared()
        // The binder can outlive this view model, so both listeners are removed to stop callbacks
        // into a cleared instance.
        mBinder?.removeUploadListener(this)
        mBinder?.progressManager?.removeListener(this)
        mBinder = null
    }

}
