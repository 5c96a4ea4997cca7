/*
 * Keeps a list of evidence files that must go up to OSS and then be submitted to the backend, and
 * shows that list through LiveData and listener callbacks. MyBinder holds the shared task list.
 * init reloads the list from the database, and addTask adds one entry and saves it before handing
 * the file to OssWorker. OssWorker reports back through onProgress, onOssSuccess and onOssFail. On
 * success, uploadServer submits the OSS URL on a worker thread, then clears the database row, the
 * list entry and the local files. A CMD_RELEASE start command empties everything.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO
import cn.dralatia.filoink.baselib.dto.forensics.EndForensicsInchainMediaDTO
import cn.dralatia.filoink.baselib.dto.forensics.UploadForensicsMediaDTO
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsTaskListener
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.ForensicsUploadTask
import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.OssUploadEnum
import cn.dralatia.filoink.notification.NotificationActivity

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.umeng.umcrash.UMCrash

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class ForensicsUploadTaskService : Service() {

    /**
     * onStartCommand reads the command string from the ARG_KEY_CMD extra and acts only on
     * CMD_RELEASE.
     */
    companion object {
        const val CMD_RELEASE = "CMD_RELEASE"
        const val CMD_RETRY_UPLOAD = "CMD_RETRY_UPLOAD"
        const val CMD_INSERT_DB = "CMD_INSERT_DB"
        const val CMD_START_AUTO_UPLOAD = "CMD_START_AUTO_UPLOAD"
        const val ARG_KEY_CMD = "ARG_KEY_CMD"
    }

    /**
     * Holds the binder from the latest onBind, so a CMD_RELEASE command releases only that one.
     */
    private var mBinder: MyBinder? = null

    /**
     * Each bind creates a fresh MyBinder whose list and pool start empty, so callers must call
     * init to reload saved tasks.
     */
    override fun onBind(intent: Intent?): IBinder {
        mBinder = MyBinder()
        return mBinder!!
    }

    /**
     * A null intent, a missing extra or an unknown command does nothing. CMD_RELEASE before any
     * bind also does nothing, because mBinder is still null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val command = intent?.getStringExtra(ARG_KEY_CMD)
        when (command) {
            CMD_RELEASE -> {
                LogUtils.d("onStartCommand", "onServiceRelease")
                mBinder?.release()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The binder passes itself twice to OssWorker, once as the progress callback and once as the
     * result callback.
     */
    class MyBinder : Binder(), OSSProgressCallback<MultipartUploadRequest<*>>, OssWorker.OssUploadResultCallback {
        /**
         * Makes init restore from the database only once; release sets it back to false.
         */
        private val hasInti = AtomicBoolean(false)
        private val ossWorker = OssWorker(this, this)
        private val dbWorker = ForensicsDBWorker()
        val tasksLiveData = MutableLiveData<List<ForensicsUploadTask>>()
        /**
         * Written from pool threads and OSS callbacks. Entries are replaced with copies instead of
         * being changed in place, so any iteration works on a snapshot.
         */
        private val totalList = CopyOnWriteArrayList<ForensicsUploadTask>()
        private val uploadListenerList = CopyOnWriteArrayList<ForensicsTaskListener>()
        /**
         * Two threads run the database restore and the backend submissions.
         */
        private val submitPool = Executors.newFixedThreadPool(2)
        val progressManager = ProgressManager()

        private val evidenceRepo = BaseEvidenceRepo()

        /**
         * Each success notification takes the next id (2000, 2001, …), so notifications do not
         * replace each other.
         */
        var notifyId = 2000

        fun init() {
            // Locks on the class object, so the check is shared by every binder. The flag is set
            // as soon as the load is scheduled, so a second init during loading does not query
            // again.
            synchronized(ForensicsUploadTaskService::class.java) {
                if (!hasInti.get()) {
                    val owner = SpfDelight.INSTANCE.state.profileState.profile.phone
                    LogUtils.d("onServiceInit", "owner $owner")
                    submitPool.execute {
                        // Every restored task is queued to OssWorker again, whatever ossUrl was
                        // stored.
                        val tasks = dbWorker.queryTotalTask(owner).map {
                            ForensicsUploadTask(it.filePath, it.forensicsId, it.name,
                                    it.startTime, it.endTime, it.ossUrl, it.type, 0, it.isNew)
                        }
                        totalList.addAll(tasks)
                        tasks.toList().forEach {
                            ossWorker.addTask(it.forensicsId, it.localFilePath)
                        }
                        updateLiveData()
                    }
                    hasInti.set(true)
                }
            }
        }


        /**
         * The list and LiveData update at once, but the OSS upload is queued only inside the
         * insert callback. This means the database row is written first, and only then can a later
         * success delete it.
         */
        fun addTask(
                forensicsId: String,
                name: String,
                startTime: String,
                endTime: String,
                filePath: String,
                type: Int,
                isNew: Boolean
        ) {
            val task = ForensicsUploadTask(
                    filePath,
                    forensicsId, name,
                    startTime, endTime, "", type, 0, isNew)
            // 同一文件已在列表中则替换，否则追加
            val findIndex = totalList.indexOfFirst {
                // Matching is by file path, so re-adding the same file under a new forensicsId
                // replaces the old entry.
                it.localFilePath == task.localFilePath
            }
            if (findIndex < 0) {
                totalList.add(task)
            } else {
                totalList[findIndex] = task
            }

            val owner = SpfDelight.INSTANCE.state.profileState.profile.phone
            // 写数据库
            dbWorker.insertForensicsDbAsync(forensicsId, name, startTime, endTime, filePath, type, owner, isNew) {
                // 添加任务
                ossWorker.addTask(task.forensicsId, task.localFilePath)
                LogUtils.d("AfterInsert")
            }
            updateLiveData()
        }

        /**
         * Adding the same listener twice does nothing.
         */
        fun addUploadListener(li: ForensicsTaskListener) {
            if (!uploadListenerList.contains(li)) {
                uploadListenerList.add(li)
            }
        }

        fun removeUploadListener(li: ForensicsTaskListener) {
            uploadListenerList.remove(li)
        }

        /**
         * Runs on submitPool. isNew chooses the end-forensics call with a signed header; otherwise
         * the older uploadForensics call is used. Success and failure are handled by the two
         * handlers built below.
         */
        private fun uploadServer(task: ForensicsUploadTask) {
            submitPool.execute {
                val endTime = task.endTime
                val startTime = task.startTime
                val ossUrl = task.ossUrl
                val forensicsId = task.forensicsId
                //API 调用
                val mobileEnvVO = MobileEnvVO.build()
                val uploadForensicsMediaDTO = UploadForensicsMediaDTO(
                        endTime = endTime,
                        fileUrl = ossUrl,
                        forensicsId = forensicsId,
                        startTime = startTime,
                        mobileEnvVO = mobileEnvVO)


                // 上传成功的操作
                val runnable = Runnable {
                    // 删除数据库记录
                    dbWorker.deleteByForensicsId(task.forensicsId)
                    // Removes every entry with this forensicsId, not just the first.
                    val removed = totalList.filter {
                        it.forensicsId == task.forensicsId
                    }
                    if (removed.isNotEmpty()) {
                        totalList.removeAll(removed)
                        updateLiveData()
                    }

                    //回调提交成功
                    uploadListenerList.forEach {
                        it.onSubmitSuccess(task.forensicsId)
                    }
                    // 删除本地文件
                    FileUtils.delete(task.localFilePath)
                    // Also deletes the unzipped copy. For example, "/d/a.zip" also deletes "/d/a".
                    if (task.localFilePath.contains("zip")) {
                        FileUtils.delete(task.localFilePath.replace(".zip", ""))
                    }
                    // 发送上传成功 的 消息通知
                    sendUploadNotification(task.name)

                }
                // 上传失败的操作
                val errorConsumer = Consumer<Throwable> {
                    // 更新任务状态
                    val findIndex = totalList.indexOfFirst {
                        it.forensicsId == task.forensicsId
                    }
                    if (findIndex >= 0) {
                        // Marks the task FAIL so retryTask can pick it up. Listeners are told even
                        // if the task has already left the list.
                        totalList[findIndex] = totalList[findIndex].copy(uploadState = OssUploadEnum.FAIL)
                        updateLiveData()
                    }
                    uploadListenerList.forEach { l ->
                        l.onSubmitFail(task.forensicsId, it)
                    }
                }
                try {
                    if (task.isNew) {
                        // 新版本提交结束取证
                        val endForensicsInchainMediaDTO = EndForensicsInchainMediaDTO(task.forensicsId, task.ossUrl)
                        // For example, ossUrl "u" and id "7" give
                        // "evidencePkgUrl=u&forensicsId=7". It is stored with setSignInHeader
                        // before the call.
                        val signStr = "evidencePkgUrl=" + task.ossUrl + "&forensicsId=" + task.forensicsId
                        SpfDelight.INSTANCE.setSignInHeader(signStr)
                        evidenceRepo.endForensicsInchain(endForensicsInchainMediaDTO)
                    } else {
                        evidenceRepo.uploadForensics(uploadForensicsMediaDTO)
                    }

                    // This runs inside the try block, so an exception during cleanup or
                    // notification also goes to errorConsumer.
                    runnable.run()

                } catch (e: Throwable) {
                    // Every failure is logged, including code 3119, which is later handled as
                    // success.
                    UMCrash.generateCustomLog(e, "OSS_SUBMIT")
                    UMCrash.generateCustomLog("taskId info $task , is File Exist ${FileUtils.isFileExists(task.localFilePath)}"
                            , "OSS_SUBMIT")
                    if (e is NetworkError) {
                        // 错误码 3119 按提交成功处理
                        if (e.code == 3119) {
                            runnable.run()
                        } else {
                            errorConsumer.accept(e)
                            e.printStackTrace()
                        }
                    } else {
                        errorConsumer.accept(e)
                        e.printStackTrace()
                    }
                }
            }
        }

        @SuppressLint("WrongConstant")
        private fun sendUploadNotification(evidenceName: String) {

            val notificationPendingIntent = NotificationActivity.notificationPendingIntent

            // Locks on the binder so two pool threads cannot take the same id.
            val id = synchronized(this) { notifyId++ }
            NotificationUtils.notify(id) {
                val builder = it.setContentTitle("取证提示")
                        .setContentText("${evidenceName}上传成功！")
                        .setSmallIcon(R.mipmap.ic_launcher)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Priority is set only on API 24 and above.
                    builder.priority = 4
                }
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        Utils.getApp().resources, R.mipmap.ic_launcher))
                        .setAutoCancel(true).setContentIntent(notificationPendingIntent)
            }
        }

        /**
         * Only the first progress event for a file (state not yet LOADING) marks it LOADING and
         * notifies listeners with type 1. Later events fail the state test and go only to
         * progressManager.
         */
        override fun onProgress(request: MultipartUploadRequest<*>?, currentSize: Long, totalSize: Long) {
            val findIndex = totalList.indexOfFirst {
                request?.uploadFilePath == it.localFilePath && it.uploadState != OssUploadEnum.LOADING
            }
            if (findIndex >= 0) {
                totalList[findIndex] = totalList[findIndex].copy(uploadState = OssUploadEnum.LOADING)
                updateLiveData()
                uploadListenerList.forEach { l ->
                    l.onOssProgress(1, request?.uploadFilePath ?: "", currentSize, totalSize)
                }
            }
            progressManager.onProgressChange(request?.uploadFilePath ?: "", currentSize, totalSize)
        }

        private fun updateLiveData() {
            // postValue works from any thread. It posts the live list itself, not a copy.
            tasksLiveData.postValue(totalList)
        }


        /**
         * The task is matched by taskId, which is the forensicsId. Listeners get a new generic
         * Throwable instead of err.
         */
        override fun onOssFail(task: OssWorker.OssTask, err: Throwable?) {
            val findIndex = totalList.indexOfFirst {
                it.forensicsId == task.taskId
            }
            if (findIndex >= 0) {
                totalList[findIndex] = totalList[findIndex].copy(uploadState = OssUploadEnum.FAIL)
                updateLiveData()
            }
            uploadListenerList.forEach { l ->
                l.onOssUploadFail(task.taskId, Throwable("上传失败"))
            }
            progressManager.removeProgress(task.localFilePath)
        }

        override fun onOssSuccess(task: OssWorker.OssTask, ossUrl: String) {
            val findIndex = totalList.indexOfFirst {
                it.forensicsId == task.taskId
            }
            // If the task is gone, for example after release, the method returns early and its
            // progress entry is not removed.
            if (findIndex < 0) return
            // No LiveData post happens here; the next one comes when uploadServer succeeds or
            // fails.
            val newTask = totalList[findIndex].copy(ossUrl = ossUrl, uploadState = OssUploadEnum.SUCCEED)
            totalList[findIndex] = newTask
            uploadServer(newTask)
            progressManager.removeProgress(task.localFilePath)
        }

        /**
         * The retry always restarts the OSS upload, even if only the backend submit had failed.
         */
        fun retryTask(evidenceId: String) {
            val findIndex = totalList.indexOfFirst {
                it.forensicsId == evidenceId
            }
            if (findIndex < 0) return
            val task = totalList[findIndex].copy(uploadState = OssUploadEnum.STATE_UN_START)
            totalList[findIndex] = task
            updateLiveData()
            ossWorker.addTask(task.forensicsId, task.localFilePath)
        }


        /**
         * The database rows are kept, and resetting hasInti lets a later init reload them.
         */
        fun release() {
            ossWorker.release()
            uploadListenerList.clear()
            totalList.clear()
            updateLiveData()
            hasInti.set(false)
            progressManager.release()
        }

    }

}
