package cn.dralatia.android.qupermission

import androidx.lifecycle.LiveData

/**
 * Each call returns a new LiveData that gets one value when the answer comes back.
 */
interface IProxy {

    fun requestPermissions(permissions: List<String>): LiveData<*>

    fun startActivityForResult(): LiveData<*>
}
