/*
 * Connects a bound upload service to view state that holds one page of upload rows. initService
 * binds the service, and when the binder arrives this object registers itself for task and
 * progress callbacks and observes the service's task list. Each new task list rebuilds every row,
 * filling in progress looked up by local file path. Progress changes and upload failures each
 * patch only the matching row, and only once the list is already a Success. onCleared removes the
 * observer and both listeners and then releases the service holder.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre

import android.content.Context

import androidx.lifecycle.Observer

import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsTaskListener
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsUploadTask
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.OssUploadEnum
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress
import cn.dralatia.filoink.evis_module.v2.uploadcentre.list.ForensicsUploadItem
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadServiceHolder
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadTaskService
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ProgressManager
import cn.dralatia.filoink.mvrx.BaseViewModel

import com.airbnb.mvrx.Success
import com.blankj.utilcode.util.LogUtils
import com.hhda.widget.recyclerview.v1.page.PageData

// 取证上传
class ForensicsUploadCentreVM(state: ForensicsUploadCentreState) :
    BaseViewModel<ForensicsUploadCentreState>(state), ForensicsTaskListener,
    ProgressManager.ProgressAndSpeedListener {

    /**
     * Kept so that onCleared can pass it back to ForensicsUploadServiceHolder.onDestroy.
     */
    private var serviceHolder: ForensicsUploadServiceHolder.ServiceHolder? = null
    private var mBinder: ForensicsUploadTaskService.MyBinder? = null
    private var mProgressManager: ProgressManager? = null

    /**
     * Stored in a field so the same instance can be removed in onCleared. observeForever has no
     * lifecycle owner, so without that removal the LiveData keeps referencing this view model.
     */
    private val taskListObserver = Observer<List<ForensicsUploadTask>> { list ->
        onTaskChange(list)
    }

    // 绑定上传服务并注册任务、进度监听
    fun initService(ctx: Context) {
        serviceHolder = ForensicsUploadServiceHolder.bindService(ctx) { binder ->
            mBinder = binder
            binder?.addUploadListener(this)
            // The progress manager is stored before the task list is observed, because
            // observeForever can deliver the current value at once and onTaskChange reads this
            // field.
            mProgressManager = binder.progressManager
            mProgressManager?.addListener(this)
            binder.tasksLiveData.observeForever(taskListObserver)
        }
    }

    /**
     * Rows are matched by evidenceId, and only those rows become FAIL. Before the first Success
     * list arrives, the failure is dropped.
     */
    override fun onOssUploadFail(forensicsId: String, err: Throwable) {
        withState {
            if (it.taskList is Success) {
                setState {
                    // Reading taskList inside the reducer uses the latest state, not the withState
                    // snapshot. If pageList is null, the new page also has a null list.
                    val oldList = (taskList.invoke() as PageData?)?.pageList?.map { item ->
                        if (item is ForensicsUploadItem.VO && item.evidenceId == forensicsId) {
                            item.copy(uploadState = OssUploadEnum.FAIL)
                        } else {
                            item
                        }
                    }
                    copy(
                        taskList = Success(
                            PageData(
                                data = true,
                                pageList = oldList
                            )
                        )
                    )
                }

            }


        }
    }

    private fun onTaskChange(list: List<ForensicsUploadTask>) {
        // The index is the task's position in the service list, so the third task gets index 2. A
        // path with no recorded progress gets a default UploadProgress.
        val newList = list.mapIndexed { index, item ->
            // 刚点进来的话，这个集合是空的
            val p = mProgressManager?.getProgressInfoByKey(item.localFilePath) ?: UploadProgress()
            LogUtils.d("onTaskChange", p, mProgressManager == null)
            ForensicsUploadItem.VO(index = index,
                type = item.type,
                name = item.name,
                filePath = item.localFilePath,
                evidenceId = item.forensicsId,
                uploadState = item.uploadState,
                progress = p
            )
        }
        // Replaces the whole page, so earlier per-row patches from onChange or onOssUploadFail are
        // overwritten by task and progress-manager values.
        setState {
            copy(
                taskList = Success(PageData(data = true, pageList = newList))
            )
        }
    }


    /**
     * Does nothing until the service has bound.
     */
    fun onRetryClick(clickItem: ForensicsUploadItem.VO) {
        mBinder?.retryTask(clickItem.evidenceId)
    }

    override fun onSubmitFail(forensicsId: String, err: Throwable?) {

    }

    override fun onSubmitSuccess(forensicsId: String) {

    }

    /**
     * Observers and listeners are detached first, while mBinder is still set, and only then is the
     * service holder released.
     */
    override fun onCleared() {
        super.onCleared()
        mBinder?.tasksLiveData?.removeObserver(taskListObserver)
        mBinder?.removeUploadListener(this)
        serviceHolder?.let { ForensicsUploadServiceHolder.onDestroy(it) }
        mProgressManager?.removeListener(this)
        mBinder = null
    }

    /**
     * Row progress is updated through onChange, not here.
     */
    override fun onOssProgress(state: Int, key: String, currentSize: Long, totalSize: Long) {
    }

    /**
     * The key is a local file path compared with each row's filePath, so only the row for that
     * file gets the new progress.
     */
    override fun onChange(key: String, p: UploadProgress) {
        withState {
            if (it.taskList is Success) {
                setState {
                    val oldList = (taskList.invoke() as PageData?)?.pageList?.map { item ->
                        if (item is ForensicsUploadItem.VO && item.filePath == key) {
                            item.copy(progress = p)
                        } else {
                            item
                        }
                    }
                    copy(
                        taskList = Success(
                            PageData(
                                data = true,
                                pageList = oldList
                            )
                        )
                    )
                }

            }


        }
    }
}
