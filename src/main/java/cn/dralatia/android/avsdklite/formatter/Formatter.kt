/*
 * Converts between millisecond positions and seek-bar progress values and formats milliseconds as
 * elapsed time.
 */
package cn.dralatia.android.avsdklite.formatter

import android.text.format.DateUtils

val Long.HHmmss: String
    get() {
        return DateUtils.formatElapsedTime(this / DateUtils.SECOND_IN_MILLIS)
    }

fun calNewPosition(duration: Long, progress: Int, maxValue: Int): Long {
    // Progress 50 with maxValue 100 on a 200000 ms duration gives 0.5 × 200000 = 100000 ms.
    return (progress.toFloat().div(maxValue) * duration.toFloat()).toLong()
}

fun calProgress(currentPosition: Long, duration: Long, maxValue: Int): Int {
    // A duration of 0 gives a progress of 0.
    if (duration == 0L) return 0
    return ((currentPosition.toFloat() / duration.toFloat()) * maxValue).toInt()
}
