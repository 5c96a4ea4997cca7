/*
 * Keeps the whole serialized app state as one string under the preference key "_app_state" through
 * SpfDelegate, using the application context so no shorter-lived context is held.
 */
package cn.dralatia.filoink.baselib.spf.engine

import android.content.Context

import cn.dralatia.android.utillib.SpfDelegate

class SpfStorageEngine(context: Context) : StorageEngine {
    private var _state: String by SpfDelegate(context.applicationContext, "_app_state", "")

    override fun save(data: String) {
        this._state = data
    }

    override fun load(): String {
        return _state
    }
}
