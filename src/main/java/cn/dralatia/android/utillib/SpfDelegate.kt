/*
 * Delegates a property to preferences under the key name, reading with getPrefs and the given
 * default and writing with putPrefs; the owning object and the property are ignored.
 */
package cn.dralatia.android.utillib

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SpfDelegate<T>(val context: Context, val name: String, val default: T) : ReadWriteProperty<Any?, T> {
  override fun getValue(
    thisRef: Any?,
    property: KProperty<*>
  ): T {
    return getPrefs(name, default)
  }

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: T
  ) {
    putPrefs(name, value)
  }
}
