package cn.dralatia.android.utillib

import android.content.Context
import android.content.SharedPreferences

/**
 * Every SpfDelegate reads and writes the app's default preferences file, keyed by name.
 */
private fun Context.prefs(): SharedPreferences =
  getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)

/**
 * The type of default decides how the value is stored: Int, Long, Float, Boolean or String.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> SpfDelegate<T>.getPrefs(name: String, default: T): T {
  val prefs = context.prefs()
  return when (default) {
    is Int -> prefs.getInt(name, default)
    is Long -> prefs.getLong(name, default)
    is Float -> prefs.getFloat(name, default)
    is Boolean -> prefs.getBoolean(name, default)
    is String -> prefs.getString(name, default)
    else -> throw IllegalArgumentException("unsupported type of $name")
  } as T
}

internal fun <T> SpfDelegate<T>.putPrefs(name: String, value: T) {
  val editor = context.prefs().edit()
  when (value) {
    is Int -> editor.putInt(name, value)
    is Long -> editor.putLong(name, value)
    is Float -> editor.putFloat(name, value)
    is Boolean -> editor.putBoolean(name, value)
    is String -> editor.putString(name, value)
    else -> throw IllegalArgumentException("unsupported type of $name")
  }
  editor.apply()
}
