/*
 * Converts to and from JSON with a new Gson instance on each call.
 */
package cn.dralatia.android.utillib

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> deserialize(json: String): T {
  // The reified TypeToken keeps generic arguments, such as List<Foo>, that T::class would lose.
  return Gson().fromJson(json, object : TypeToken<T>() {}.type)
}

fun stringify(src: Any): String {
  return Gson().toJson(src)
}
