/*
 * Requests runtime permissions through PermissionUtils and explains them with dialogs from
 * buildCommonDialog. A rationale dialog lets the user retry or cancel the request, and after a
 * denial a second dialog offers the app's settings screen. Callers get onGrant when every
 * permission is granted, onDenied when the user cancels the denial dialog, and onSettingsClick
 * after the settings screen is launched. Both dialogs name the permissions in Chinese through
 * transform and permission2Chinese.
 */
package cn.dralatia.filoink.permission

import android.content.Context
import cn.dralatia.filoink.widget.dialog.buildCommonDialog
import com.blankj.utilcode.util.PermissionUtils

object PermissionUtil {

    fun requestPermission(
        context: Context?,
        permissions: List<String>,
        onGrant: Runnable? = null,
        onDenied: Runnable? = null,
        onSettingsClick: Runnable? = null
    ) {
        // Without a context no dialog can be shown, so nothing is requested and no callback runs.
        if (context == null) {
            return
        }

        PermissionUtils.permission(*permissions.toTypedArray())
            .rationale { activity, shouldRequest ->
                // 重新申请权限
                showRationaleDialog(activity, shouldRequest, permissions)
            }.callback { isAllGranted, granted, deniedForever, denied ->
                if (isAllGranted) {
                    // 权限通过
                    onGrant?.run()
                } else {
                    // Both branches show the same dialog, built from the denied list. When neither
                    // list has entries, no callback runs.
                    if (deniedForever.isNotEmpty()) {
                        // 永久拒绝权限
                        showOpenAppSettingDialog(context, denied, {
                            onDenied?.run()
                        }, onSettingsClick)
                    } else {
                        if (denied.isNotEmpty()) {
                            // 拒绝权限
                            showOpenAppSettingDialog(context, denied, {
                                onDenied?.run()
                            }, onSettingsClick)
                        }
                    }
                }
            }.request()
    }

    private fun showRationaleDialog(
        context: Context,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest,
        permissions: List<String>
    ) {
        val message = "为确保应用正常使用，请允许获取${permissions.transform()}权限"

        // The positive button asks PermissionUtils to request again; the negative one passes
        // false, so the request is not repeated.
        val onPositiveClick = Runnable { shouldRequest.again(true) }
        val onNegativeClick = Runnable { shouldRequest.again(false) }

        context.buildCommonDialog(
            title = "温馨提示",
            content = message,
            negativeTxt = "取消",
            onNegativeClick = onNegativeClick,
            positiveTxt = "确定",
            onPositiveClick = onPositiveClick
        )
    }

    private fun showOpenAppSettingDialog(
        context: Context,
        permissions: List<String>,
        onDeniedClick: Runnable?,
        onSettingsClick: Runnable?
    ) {

        val onPositiveClick = Runnable {
            // The settings screen is opened first, then onSettingsClick runs. onDenied is not
            // called on this path.
            PermissionUtils.launchAppDetailsSettings()
            onSettingsClick?.run()
        }
        val onNegativeClick = Runnable {
            onDeniedClick?.run()
        }

        val message =
            "由于无法获取${permissions.transform()}的权限，APP无法正常运行，请开启权限后再使用。\n\n设置路径：系统设置->权限管理"

        context.buildCommonDialog(
            title = "提示",
            content = message,
            negativeTxt = "取消",
            onNegativeClick = onNegativeClick,
            positiveTxt = "去设置",
            onPositiveClick = onPositiveClick
        )
    }

    /**
     * Maps each permission to its Chinese name and joins the names with a full-width comma,
     * skipping names already in the builder. For example, fine and coarse location together give a
     * single 地理位置信息.
     */
    private fun List<String>.transform(): String {
        val builder = StringBuilder()
        this
            .map { it.permission2Chinese() }
            .forEach {
                if (builder.contains(it)) {
                    return@forEach
                }
                if (builder.isNotEmpty()) {
                    builder.append("，")
                }
                builder.append(it)
            }

        return builder.toString()
    }

    /**
     * 将权限名称转成中文
     */
    fun String.permission2Chinese(): String {
        // Permissions not listed here map to an empty string.
        return when (this) {
            "android.permission.ACCESS_FINE_LOCATION" -> "地理位置信息"
            "android.permission.ACCESS_COARSE_LOCATION" -> "地理位置信息"
            "android.permission.READ_PHONE_STATE" -> "设备状态"
            "android.permission.RECORD_AUDIO" -> "麦克风"
            "android.permission.READ_CONTACTS" -> "通讯录"
            "android.permission.WRITE_CONTACTS" -> "通讯录"
            "android.permission.CAMERA" -> "相机"
            "android.permission.ACCESS_WIFI_STATE" -> "查看WLAN状态"
            "android.permission.READ_EXTERNAL_STORAGE" -> "存储空间"
            "android.permission.WRITE_EXTERNAL_STORAGE" -> "存储空间"
            "android.permission.CALL_PHONE" -> "拨号"
            "android.permission.PROCESS_OUTGOING_CALLS" -> "拨号"
            else -> ""
        }
    }
}
