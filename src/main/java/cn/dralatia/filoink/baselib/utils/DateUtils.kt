package cn.dralatia.filoink.baselib.utils

import java.util.Calendar

object DateUtils {

    /**
     * Both times are millisecond timestamps, compared in the device's time zone.
     */
    fun isSameYearMonth(time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
    }
}
