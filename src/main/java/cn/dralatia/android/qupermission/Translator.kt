/*
 * Maps an Android permission string to a short Chinese label for display, with related permissions
 * (fine and coarse location, read and write contacts, read and write storage, calling and outgoing
 * calls) sharing one label.
 */
package cn.dralatia.android.qupermission

import android.Manifest

/**
 * Any permission not listed here, including an empty string, yields an empty string rather than an
 * error.
 */
internal fun String.transforme(): String {
    return when (this) {
        Manifest.permission.READ_PHONE_STATE -> {
            "设备状态"
        }

        Manifest.permission.CALL_PHONE -> {
            "拨号"
        }

        Manifest.permission.PROCESS_OUTGOING_CALLS -> {
            "拨号"
        }
        Manifest.permission.READ_CONTACTS -> {
            "通讯录"
        }
        Manifest.permission.WRITE_CONTACTS -> {
            "通讯录"
        }
        Manifest.permission.ACCESS_FINE_LOCATION -> {
            "地理位置"
        }

        Manifest.permission.ACCESS_COARSE_LOCATION -> {
            "地理位置"
        }
        Manifest.permission.RECORD_AUDIO -> {
            "麦克风"
        }

        Manifest.permission.CAMERA -> {
            "相机"
        }
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
            "存储空间"
        }
        Manifest.permission.READ_EXTERNAL_STORAGE -> {
            "存储空间"
        }
        else -> ""
    }
}
