package cn.dralatia.filoink.evis_module.v2.audio.forensics

/**
 * Formats the elapsed seconds that TimerTextView shows, as HH:mm:ss.
 */
object TimeFormat {
    fun Long2HHMMSS(seconds: Long): String =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
