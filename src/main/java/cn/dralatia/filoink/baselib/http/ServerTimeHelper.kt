package cn.dralatia.filoink.baselib.http

import android.os.SystemClock

object ServerTimeHelper {

    private var mServerTime: Long? = null
    private var recordTime: Long? = null

    @Synchronized
    fun setServerTime(serverTime: Long?) {
        // A null argument keeps whatever server time was previously recorded.
        serverTime ?: return
        this.mServerTime = serverTime

        // The monotonic clock keeps device clock changes from skewing later readings.
        recordTime = SystemClock.elapsedRealtime()
    }

    // Server time advanced by the elapsed time since it was recorded; local time if none known yet.
    @Synchronized
    fun getCurrentTime(): Long {
        mServerTime ?: return System.currentTimeMillis()
        return mServerTime!! + SystemClock.elapsedRealtime() - recordTime!!
    }
}
