package cn.dralatia.filoink.evis_module.copyright

import cn.dralatia.filoink.baselib.dto.UploadFileInfo
import cn.dralatia.filoink.evis_module.copyright.task.ITask
import io.reactivex.disposables.Disposable

class CopyrightUploadTask(val filePath: String, var evidenceNo: String, var mTaskState: Int,
var di: Disposable? = null, var uploadInfo: UploadFileInfo? = null) : ITask {
    override fun setTaskState(state: Int): ITask {
        mTaskState = state
        return this
    }

    override val taskId: String get() {
        return filePath
    }

    override fun cancel() {
        // Does nothing when no upload has started, since di is still null.
        di?.dispose()
    }

    override val taskState: Int get() {
        return mTaskState
    }
}
