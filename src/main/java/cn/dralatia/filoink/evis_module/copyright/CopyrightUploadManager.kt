package cn.dralatia.filoink.evis_module.copyright

import androidx.core.util.Consumer
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.http.service.EvidenceRepo
import cn.dralatia.filoink.evis_module.copyright.task.ITask
import cn.dralatia.filoink.evis_module.copyright.task.TaskManager
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ProgressManager
import cn.dralatia.filoink.network.handle
import rxhttp.wrapper.entity.Progress

class CopyrightUploadManager : TaskManager() {

    private val progressManager = ProgressManager()

    override fun getMaxRunningSize(): Int {
        return 3
    }

    override fun doStartTask(task: ITask) {
        // Tasks of any other type are neither started nor reported to onSuccess or onFailure.
        if (task !is CopyrightUploadTask) {
            return
        }
        // Keeping the subscription in di lets the task's cancel dispose of the upload while it
        // runs.
        task.di =  EvidenceRepo.uploadCopyrightFile(task.filePath, task.evidenceNo, Consumer<Progress> { progress ->
            progressManager.onProgressChange(task.filePath, progress.currentSize, progress.totalSize)
        }).subscribeOnIO().handle().subscribe({
            task.uploadInfo = it
            onSuccess(task)
        }, { e ->
            onFailure(task, e)
        })
    }

    /**
     * 设置TaskId为ID回调
     */
    fun setProgressListener(li: ProgressManager.ProgressAndSpeedListener) {
        progressManager.addListener(li)
    }

    fun removeProgressListener(li: ProgressManager.ProgressAndSpeedListener) {
        progressManager.removeListener(li)
    }



    fun addTask(filePath: String, evidenceNo: String) {
        doAddTask(CopyrightUploadTask(filePath, evidenceNo, 0, null))
    }

    fun deleteTask(filePath: String) {
        doRemoveTask(filePath)
        progressManager.removeProgress(filePath)
    }

    fun isAllTaskFinished(): Boolean {
        return runningList.isEmpty() && waitingList.isEmpty()
    }

    // task state 2 marks a failed task
    fun getFailedTaskCount()  = waitingList.count { it.taskState == ITask.FAIL }

    fun retryTasks() = waitingList.filter { it.taskState == ITask.FAIL }.forEach { task ->
        doRetryTask(task.taskId)
        // taskId is the file path, the same key onProgressChange uses, so the retried upload
        // starts from a cleared progress entry.
        progressManager.removeProgress(task.taskId)
    }
}
