/*
 * Handles a denied runtime permission request as a callable that takes the request source and the
 * denied permissions. If any of them is marked always-denied, it shows a dialog offering to open
 * the permission settings; otherwise it just calls onDenied. When closeActivityWhenDeny is set,
 * either dialog button finishes the current activity, and returning from settings triggers
 * onResume.
 */
package cn.dralatia.filoink.baselib

import cn.dralatia.android.qupermission.Boot
import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.qupermission.hasAlwaysDeniedPermission
import cn.dralatia.android.qupermission.transforme
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate

class RuntimeDenied(
        private val onDenied: () -> Unit,
        private val onResume: () -> Unit,
        private val closeActivityWhenDeny: Boolean = true
) : (Source, List<String>) -> Unit {

    override fun invoke(source: Source, permissions: List<String>) {
        if (source.hasAlwaysDeniedPermission(permissions)) {
            displaySettingsDialog(source, permissions)
        } else {
            onDenied()
        }
    }

    private fun displaySettingsDialog(source: Source, permissions: List<String>) {
        QuDialogFragment.Builder(source.fragmentManager)
                .addDelegate(CommonDelegate())
                .setMessage(getReason(permissions))
                .setTitle("温馨提示")
                .setNegativeListener("关闭") {
                    // Dismissing here never calls onDenied, and with closeActivityWhenDeny false
                    // nothing else happens.
                    if (closeActivityWhenDeny) {
                        close()
                    }
                }
                .setPositiveListener("去设置") {
                    // Settings are started before close runs, so the launch happens while the
                    // activity is still present.
                    toSettings(source)
                    if (closeActivityWhenDeny) {
                        close()
                    }
                }
                .setDimAmount(0.65f)
                .create().show()
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun toSettings(source: Source) {
        Boot(source)
                .runtime()
                .settings()
                .resume(onResume)
                .start()

    }

    private fun getReason(permissions: List<String>): String {
        val permissionNames = StringBuilder()
        permissions.forEach {
            val name = transforme(it)
            // Names are deduplicated by a substring test on the text built so far. If two
            // permissions map to the same name it appears once, and a name that is part of an
            // already added name is skipped too.
            if (!permissionNames.contains(name)) {
                if (permissionNames.isNotEmpty()) {
                    permissionNames.append("，")
                }
                permissionNames.append(name)
            }
        }
        return "为确保应用正常使用，请允许获取$permissionNames" + "权限"
    }

    private fun error(permission: String): String {
        return "由于「飞洛印」无法获取" + transforme(permission) +
                "的权限，不能正常运行，请开启权限后再使用「飞洛印」。\n\n" +
                "设置路径：系统设置->「飞洛印」->权限"
    }

}
