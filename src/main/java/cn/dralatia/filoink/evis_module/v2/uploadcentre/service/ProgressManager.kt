package cn.dralatia.filoink.evis_module.v2.uploadcentre.service

import android.os.SystemClock

import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the upload progress per key (the local file path) and the average speed since the key's
 * first report, and hands each change to the listeners on the reporting thread.
 */
class ProgressManager {

    interface ProgressAndSpeedListener {
        fun onChange(key: String, p: UploadProgress)
    }

    /**
     * The first report of a key: when it came and how many bytes were done then.
     */
    private class Start(val time: Long, val size: Long)

    private val listeners = CopyOnWriteArrayList<ProgressAndSpeedListener>()

    private val starts = ConcurrentHashMap<String, Start>()

    private val progressMap = ConcurrentHashMap<String, UploadProgress>()

    fun addListener(li: ProgressAndSpeedListener) {
        if (!listeners.contains(li)) {
            listeners.add(li)
        }
    }

    fun removeListener(li: ProgressAndSpeedListener) {
        listeners.remove(li)
    }

    fun onProgressChange(key: String, current: Long, total: Long) {
        val now = SystemClock.elapsedRealtime()
        val start = starts.getOrPut(key) { Start(now, current) }
        val progress = UploadProgress(
            current = current,
            total = total,
            uploadDuration = now - start.time,
            uploadSize = current - start.size
        )
        progressMap[key] = progress
        listeners.forEach { it.onChange(key, progress) }
    }

    /**
     * Forgets the key's progress, so its next report starts the speed count again.
     */
    fun removeProgress(key: String) {
        starts.remove(key)
        progressMap.remove(key)
    }

    fun getProgressInfoByKey(key: String): UploadProgress? = progressMap[key]

    fun release() {
        listeners.clear()
        starts.clear()
        progressMap.clear()
    }
}
