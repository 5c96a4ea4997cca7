package cn.dralatia.android.utillib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats epoch milliseconds with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss", in the
 * device's time zone.
 */
fun Long.format(format: String): String {
  return SimpleDateFormat(format, Locale.getDefault()).format(Date(this))
}
