package cn.dralatia.android.utillib

/**
 * Receiver forms of stringify/deserialize. They live apart from the top-level forms, whose JVM
 * signatures they share.
 */
fun Any.stringify(): String {
  return stringify(this)
}

inline fun <reified T> String.deserialize(): T {
  return deserialize<T>(this)
}
