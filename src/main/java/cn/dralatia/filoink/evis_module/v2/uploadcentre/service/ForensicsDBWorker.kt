/*
 * Stores forensics task records through the DAO from FiloinkDB. insertForensicsDbAsync queues an
 * upsert keyed by forensicsId on a pool of five threads, then runs the caller's continuation on
 * that same pool thread. Deletes and listing call the DAO directly on the caller's thread. The
 * thread counter is shared by every instance, so pool thread names keep counting across workers.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.service

import cn.dralatia.filoink.database.FiloinkDB
import cn.dralatia.filoink.database.ForensicsEntity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class ForensicsDBWorker {

    companion object {
        /**
         * Shared by all instances and incremented once per pool thread created, so a later
         * worker's threads continue the numbering instead of restarting at 1.
         */
        val threadNum = AtomicInteger(0)
    }

    private val forensicsDao = FiloinkDB.get().forensicsDao

    private val dbPool = Executors.newFixedThreadPool(5) {
        // Logs the counter before it is incremented, so the number shown is the previous thread's,
        // not the one being named below.
        LogUtils.d("ForensicsDBWorker_${threadNum.get()}")
        val thread = Thread(it)
        thread.name = "ForensicsDBWorker_${threadNum.incrementAndGet()}"
        thread
    }

    fun insertForensicsDbAsync(
        forensicsId: String,
        name: String,
        startTime: String,
        endTime: String,
        filePath: String,
        type: Int,
        owner: String,
        isNew: Boolean,
        next: Runnable
    ) {
        LogUtils.d("insertForensicsDbAsync 1", dbPool.isShutdown, dbPool.isTerminated)
        dbPool.execute {
            try {
                LogUtils.d("is Insert")
                doInsert(forensicsId, name, startTime, endTime, filePath, type, owner, isNew)
                // next runs only after doInsert returns normally. If the query or write throws,
                // next is skipped and the error is only printed.
                next.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun doInsert(forensicsId: String, name: String, startTime: String, endTime: String, filePath: String, type: Int, owner: String, isNew: Boolean) {
        val exist = forensicsDao.queryByForensicsId(forensicsId)
        val newEntity = ForensicsEntity().apply {
            this.forensicsId = forensicsId
            this.name = name
            this.type = type
            this.createTime = System.currentTimeMillis()
            this.filePath = filePath
            this.startTime = startTime
            this.endTime = endTime
            this.owner = owner
            this.isNew = isNew
        }

        // With no row for this forensicsId, a new one is inserted. Otherwise the existing primary
        // key is copied so the update overwrites that row, and createTime is reset to the current
        // time on every call.
        if (exist == null) {
            val result = forensicsDao.insert(newEntity)
            LogUtils.d("result", result)
        } else {
            newEntity.id = exist.id
            forensicsDao.updateEntity(newEntity)
        }
    }

    fun deleteByForensicsId(id: String) {
        forensicsDao.deleteByForensicsId(id)
    }


    fun queryTotalTask(owner: String): List<ForensicsEntity> {
        val li = forensicsDao.queryTotalList(owner)
        // keep only tasks whose file is still on disk
        return li
            .filter { FileUtils.isFileExists(it.filePath) }
    }
}
