/*
 * Holds byte counts and upload timing, and turns them into display strings: a speed in KB/s or
 * MB/s and a remaining-time label in Chinese. The speed and the rate come from uploadSize over
 * uploadDuration in milliseconds, and the bytes still to send come from total minus current. When
 * any input is zero the strings fall back to 0KB/s or an empty string.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.dto

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

data class UploadProgress(
    val current: Long = 0,
    val total: Long = 0,

    val uploadDuration: Long = 0,
    val uploadSize: Long = 0,

    ) {
    val speedStr
        get() = if (uploadSize == 0L || uploadDuration == 0L) {
            "0KB/s"
        } else {
            // Speed in KB/s, for example 2,048,000 bytes over 2000 ms gives 2000 KB divided by 2
            // s, which is 1000 KB/s.
            val speedSize = (uploadSize * 1f / 1024 / (uploadDuration / 1000f))
            // Below 1 KB/s the value keeps two decimals, below 1024 KB/s it rounds to whole KB,
            // and otherwise it shows MB/s with one decimal.
            if (speedSize < 1024) {
                "${BigDecimal(speedSize.toString()).run {
                    if (speedSize < 1f) {
                        this.setScale(2, RoundingMode.HALF_UP)
                    } else {
                        this.setScale(0, RoundingMode.HALF_UP)
                    }
                }}KB/s"
            } else {
                "${BigDecimal((speedSize / 1024).toString()).setScale(1, RoundingMode.HALF_UP)}MB/s"
            }
        }

    val remainTimeStr
        get() = if (uploadDuration == 0L || total == 0L || uploadSize == 0L) {
            ""
        } else {
            // bytes per millisecond
            val bytesPerMs = (uploadSize * 1f / uploadDuration)
            // For example, 1000 bytes per ms with 150,000 bytes left gives 150 ms, which rounds to
            // 0秒.
            val remainMs = ((total - current) * 1f / bytesPerMs)
            val msPerMinute = (60 * 1000f)
            val msPerSecond = (1000f)
            if (remainMs < 60 * msPerSecond) {
                "${(remainMs / msPerSecond).roundToInt()}秒"
            } else {
                val min = remainMs / (msPerMinute)
                // For example, 3,725,000 ms gives 62.08 min, so the label is 1小时2分钟; under an hour
                // the seconds are the whole seconds mod 60.
                if (min < 60f) {
                    "${min.toInt()}分钟${((remainMs / msPerSecond).toInt() % 60)}秒"
                } else {
                    "${(min / 60f).toInt()}小时${(min.toInt() % 60)}分钟"
                }
            }
        }
}
