package cn.dralatia.filoink.evis_module.copyright

import androidx.core.util.Consumer

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.UploadFileInfo
import cn.dralatia.filoink.baselib.dto.copyright.CopyrightUploadDto
import cn.dralatia.filoink.baselib.http.service.EvidenceRepo
import cn.dralatia.filoink.baselib.utils.FileUtil
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.copyright.task.ITask
import cn.dralatia.filoink.evis_module.copyright.task.TaskManager
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightSelectorDialog
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightUploadTaskItemVO
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ProgressManager
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

import com.airbnb.mvrx.Fail
import com.blankj.utilcode.util.LogUtils

import android.net.Uri

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/**
 * Task ids are file paths: setUriList passes the path to addTask, and every callback matches on
 * it.
 */
class CopyrightVM(state: CopyrightState) : BaseViewModel<CopyrightState>(state),
    ProgressManager.ProgressAndSpeedListener, TaskManager.TaskResultCallback {
    private val taskManager = CopyrightUploadManager()
    /**
     * Filled in onUploadSuccess and cleared by onUploadFail, deleteFile and onCleared; submit
     * needs an entry for every listed file.
     */
    private val uploadFileUrlMap = ConcurrentHashMap<String, UploadFileInfo>()

    init {
        // The result lands in evidenceNo as an async value; setUriList reads it with evidenceNo(),
        // which is null until the request succeeds.
        EvidenceRepo.getCopyrightNum().subscribeOnIO().handle().execute { copy(evidenceNo = it) }
        taskManager.setProgressListener(this)
        taskManager.setTaskStateChangeListener(this)
    }

    /**
     * 上传作品文件
     */
    fun setUriList(uriList: List<String>, onFail: Consumer<String>) = withState { oldState ->
        val evidenceNo = oldState.evidenceNo()?.number
        // Without a non-blank evidence number the whole selection is ignored and onFail is not
        // called either.
        if (evidenceNo.isNullOrBlank()) return@withState
        LogUtils.d("setUriList", ConfigRepo.config.feeRules?.property?.maxSize)
        val maxSize = ConfigRepo.config.feeRules?.property?.maxSize ?: 100.0
        // Converts megabytes to bytes after truncating the fraction: the default 100.0 gives
        // 104857600, and 2.5 gives 2 MB.
        val imgMaxSize = BigDecimal(maxSize).toInt() * 1024 * 1024
        var maxSizeLimited = false
        var moreThanLimited = false
        var repeatUpload = false
        val list: MutableList<CopyrightUploadTaskItemVO> = mutableListOf()
        uriList.forEach { path ->
            val tItem = oldState.fileList.firstOrNull { uploadedItem ->
                uploadedItem.filePath == path
            }
            // A path already in the list only raises the duplicate flag; it is never added or
            // uploaded again.
            if (tItem != null) {
                repeatUpload = true
            }
            // Counts existing items plus those accepted earlier in this call. With 7 listed and 3
            // new paths, the first two pass (7 and 8 are below 9) and the third hits 9 and is
            // rejected; duplicates never trip this flag.
            if (oldState.fileList.size + list.size >= 9) {
                if (tItem == null) {
                    moreThanLimited = true
                }
            } else if (tItem == null) {
                val uploadItem = CopyrightUploadTaskItemVO(
                    path,
                    FileUtil.getFileName(Uri.parse(path)) ?: "",
                    FileUtil.getFileSize(Uri.parse(path)),
                    0,
                    0
                )
                LogUtils.d("setUriList", uploadItem)
                // The upload starts here, before the item appears in state. Oversized files are
                // dropped without a task.
                if (uploadItem.fileSize <= imgMaxSize) {
                    list.add(uploadItem)
                    taskManager.addTask(uploadItem.filePath, evidenceNo)
                } else {
                    maxSizeLimited = true
                }
            }
        }
        // Messages are joined with commas in a fixed order: count limit, size limit, then
        // duplicates.
        val errorMsg = StringBuilder()
        if (moreThanLimited) {
            errorMsg.append("最多可选择9个作品文件")
        }
        if (maxSizeLimited) {
            if (errorMsg.isNotEmpty()) {
                errorMsg.append(",")
            }
            errorMsg.append("单个作品文件不能超过${maxSize.toInt()}M！")
        }
        if (repeatUpload) {
            if (errorMsg.isNotEmpty()) {
                errorMsg.append(",")
            }
            errorMsg.append("存在重复文件")
        }
        if (moreThanLimited || maxSizeLimited || repeatUpload) {
            onFail.accept(errorMsg.toString())
        }
        // Accepted items are appended even when onFail was called for the rejected ones.
        setState { copy(fileList = fileList + list) }
    }

    fun onNameChange(content: String) {
        setState { copy(evidenceName = content) }
    }

    fun setCategoryType(clickItem: CopyrightSelectorDialog.CopyrightItem) {
        val pair = clickItem.content to clickItem.value
        setState { copy(selItem = pair) }
    }

    fun submit(errToast: Consumer<String>) {
        withState { state ->
            if (state.evidenceName.isEmpty() || state.evidenceName.length > 20) {
                val hint = if (state.evidenceName.isEmpty()) {
                    "存证名称不能为空"
                } else {
                    "存证名称长度为1-20个字符"
                }
                errToast.accept(hint)
                return@withState
            }
            if (state.selItem == null) {
                errToast.accept("作品类型不能为空")
                return@withState
            }
            if (state.fileList.isEmpty()) {
                errToast.accept("作品文件不能为空")
                return@withState
            }
            // Failed uploads are restarted and the user is told to wait, so submit has to be
            // called again after they succeed.
            if (taskManager.getFailedTaskCount() > 0) {
                taskManager.retryTasks()
                errToast.accept("作品文件上传中，请耐心等待哦")
                return@withState
            }
            //全部图片上传结束，则提交作品文件
            if (!taskManager.isAllTaskFinished()) {
                // Unfinished uploads get the same retry-and-wait treatment; nothing is sent until
                // every task has finished.
                taskManager.retryTasks()
                errToast.accept("作品文件上传中，请耐心等待哦")
                return@withState
            } else if (taskManager.isAllTaskFinished()) {
                val picList = mutableListOf<UploadFileInfo>()
                // Every listed file needs a stored UploadFileInfo. One missing entry sets
                // submitRequest to Fail and returns without calling the server.
                state.fileList.forEach {
                    val uploadInfo = uploadFileUrlMap[it.filePath]
                    if (uploadInfo != null) {
                        picList.add(uploadInfo)
                    } else {
                        setState { copy(submitRequest = Fail(Throwable("文件出错"))) }
                        return@withState
                    }
                }
                // The category id comes from the value half of selItem, converted to Int.
                val copyrightUploadDto = CopyrightUploadDto(
                    picList,
                    state.evidenceName,
                    state.selItem.second.toInt(),
                    state.servicePack,
                    null
                )
                // The outcome of the request is exposed through submitRequest for the view to
                // observe.
                EvidenceRepo.submitCopyrightFile(copyrightUploadDto).subscribeOnIO().handle()
                    .execute { copy(submitRequest = it) }
            }
        }
    }

    /**
     * Cancels the upload and drops its stored info before removing the matching item, so a later
     * success cannot resurrect it in the map.
     */
    fun deleteFile(delete: CopyrightUploadTaskItemVO) {
        withState { oldState ->
            taskManager.deleteTask(delete.filePath)
            uploadFileUrlMap.remove(delete.filePath)
            oldState.fileList.indexOfFirst {
                it.filePath == delete.filePath
            }.takeIf { it >= 0 }?.apply {
                val mList = oldState.fileList.toMutableList()
                mList.removeAt(this)
                setState {
                    copy(fileList = mList)
                }
            }
        }

    }

    fun setServiceType(servicePack: Int) {
        setState {
            copy(servicePack = servicePack)
        }
    }

    override fun onChange(key: String, p: UploadProgress) {
        withState { oldState->
            val idx = oldState.fileList.indexOfLast { item ->  item.filePath == key}
            if (idx >= 0){
                // Percent is computed with integer division: 512 of 2048 bytes gives 512*100/2048
                // = 25.
                oldState.fileList[idx].copy(progress = p.current*100/p.total).apply {
                    val mList = oldState.fileList.toMutableList()
                    mList[idx] = this@apply
                    setState {
                        copy(fileList = mList)
                    }
                }
            }
        }

    }

    override fun onTaskStart(task: ITask) {
        if (task !is CopyrightUploadTask) return
        withState { oldState ->
            val idx = oldState.fileList.indexOfLast { item ->  item.filePath == task.taskId}
            if(idx >=0) {
                oldState.fileList[idx].copy(uploadState = ITask.LOADING).apply {
                    val mList = oldState.fileList.toMutableList()
                    mList[idx] = this@apply
                    setState {
                        copy(fileList = mList)
                    }
                }
            }
        }
    }

    override fun onUploadFail(task: ITask, err: Any?) {
        LogUtils.d("onUploadFail", task.taskId)
        // Runs before the type check, so the stored info for this id is dropped for any task type.
        uploadFileUrlMap.remove(task.taskId)
        if (task !is CopyrightUploadTask) return
        withState { oldState ->
            val idx = oldState.fileList.indexOfLast { item ->  item.filePath == task.taskId}
            if (idx >=0){
                oldState.fileList[idx].copy(uploadState = ITask.FAIL).apply {
                    val mList = oldState.fileList.toMutableList()
                    mList[idx] = this@apply
                    setState {
                        copy(fileList = mList)
                    }
                }
            }
        }
    }

    override fun onUploadSuccess(task: ITask) {
        if (task !is CopyrightUploadTask) return
        LogUtils.d("onUploadSuccess", task.taskId, task.uploadInfo)
        // A success without uploadInfo stores nothing, so a later submit ends in the file error.
        task.uploadInfo?.let {
            uploadFileUrlMap[task.taskId] = it
        }
        withState { oldState ->
            val idx = oldState.fileList.indexOfLast { item ->  item.filePath == task.taskId}
            if (idx >=0){
                oldState.fileList[idx].copy(uploadState = ITask.SUCCEED).apply {
                    val mList = oldState.fileList.toMutableList()
                    mList[idx] = this@apply
                    setState {
                        copy(fileList = mList)
                    }
                }
            }
        }
    }

    /**
     * Unregisters from progress events and releases the manager so no callback reaches a cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        taskManager.removeProgressListener(this)
        taskManager.release()
        uploadFileUrlMap.clear()
    }
}
