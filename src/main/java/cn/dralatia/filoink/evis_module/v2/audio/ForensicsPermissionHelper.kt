/*
 * Gates the forensics flow on location. requestLocation asks for location and network permissions,
 * and on grant runs doNext only if location services are on. Otherwise checkGpsEnable shows a
 * prompt, and either button can finish the calling activity. On denial the optional onDeny
 * callback runs.
 */
package cn.dralatia.filoink.evis_module.v2.audio

import android.Manifest
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.dralatia.filoink.baselib.utils.LocationUtils
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.widget.dialog.buildCommonDialog

/**
 * 取证权限校验
 */
object ForensicsPermissionHelper {

    /**
     * 检查位置
     */
    fun checkGpsEnable(activity: Context, closeActivityWhenDeny: Boolean = true): Boolean {
        // The result is returned at once: false means the prompt was shown, not that the user
        // declined.
        return if (LocationUtils.isLocationEnabled()) {
            true
        } else {
            activity.buildCommonDialog("温馨提示",
                "位置服务权限未授权，为了正常使用取证功能且确保证据效力，请前往设置打开相应权限",
                "取消", positiveTxt = "现在开启",
                onNegativeClick = {
                    if (closeActivityWhenDeny) {
                        // Finishing only happens when the context is an Activity; other contexts
                        // just close the dialog.
                        if (activity is Activity) {
                            activity.finish()
                        }
                    }
                }, onPositiveClick = {
                    LocationUtils.openGpsSettings()
                    if (closeActivityWhenDeny) {
                        if (activity is Activity) {
                            activity.finish()
                        }
                    }
                })
            false
        }
    }

    /**
     * 申请位置权限
     */
    fun requestLocation(
        act: FragmentActivity,
        closeActivityWhenDeny: Boolean = true,
        onDeny: Runnable? = null,
        doNext: Runnable,
    ) {
        var permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
        )

        PermissionUtil.requestPermission(act, permissions, {
            // If location services are off, doNext is skipped and the prompt is shown instead.
            if (checkGpsEnable(act, closeActivityWhenDeny)) {
                doNext.run()
            }
        }, {
            // With no onDeny given, a denial does nothing here.
            onDeny?.run()
        })
    }

    private fun containsLocationPermission(permissions: List<String>): Boolean {
        return permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

}
