/*
 * Wraps the qupermission runtime-permission flow for the forensics screens. Every entry point
 * builds its request with the same RuntimeDenied and RuntimeRationale handlers and runs the
 * caller's callback only from the granted branch. requestPermissions also requires location
 * services to be on and shows a dialog when they are off. The two requestPermission overloads
 * differ only in wrapping an Activity or a Fragment as the request Source before handing off to
 * doReq.
 */
package cn.dralatia.filoink.evis_module.photo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qupermission.ActivitySource
import cn.dralatia.android.qupermission.Boot
import cn.dralatia.android.qupermission.FragmentSource
import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.RuntimeRationale
import cn.dralatia.filoink.baselib.utils.LocationUtils

object ForensicsPermissionHelper {

    /**
     * Returns true when location services are on. Otherwise it shows a dialog asking the user to
     * enable them and returns false straight away, without waiting for the user's choice. When
     * closeActivityWhenDeny is set, either dialog button finishes the activity.
     */
    private fun checkGpsEnable(activity: FragmentActivity, closeActivityWhenDeny: Boolean = true): Boolean {
        if (!LocationUtils.isLocationEnabled()) {
            QuDialogFragment.Builder(activity.supportFragmentManager)
                .addDelegate(CommonDelegate())
                .setTitle("温馨提示")
                .setMessage("位置服务权限未授权，为了正常使用取证功能且确保证据效力，请前往设置打开相应权限")
                .setNegativeListener("取消") {
                    if (closeActivityWhenDeny) {
                        activity.finish()
                    }
                }
                .setPositiveListener("现在开启") {
                    // When closeActivityWhenDeny is set, the activity finishes right after the
                    // settings screen opens, so nothing here resumes the flow on return.
                    LocationUtils.openGpsSettings()
                    if (closeActivityWhenDeny) {
                        activity.finish()
                    }
                }
                .setDimAmount(0.65f)
                .create()
                .show()
            return false
        }
        return true
    }

    fun requestPermissions(
        act: FragmentActivity,
        closeActivityWhenDeny: Boolean = true,
        onDeny: Runnable,
        onResume: Runnable,
        doNext: Runnable
    ) {
        // A fixed list of coarse location, fine location and network permissions, which callers of
        // this method cannot change.
        val permissions = listOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.ACCESS_NETWORK_STATE
        )

        act.permission()
            .runtime()
            .permission(permissions)
            .denied(RuntimeDenied(onDenied = { onDeny.run() }, onResume = { onResume.run() }, closeActivityWhenDeny = closeActivityWhenDeny))
            .rationale(RuntimeRationale()::invoke)
            .granted {
                // Granted permissions are not enough. doNext runs only if location services are
                // also enabled; otherwise checkGpsEnable shows its dialog and doNext is skipped.
                if (checkGpsEnable(act, closeActivityWhenDeny)) doNext.run()
            }.start()

    }

    fun requestPermission(
        act: FragmentActivity,
        permissions: List<String>,
        closeActivityWhenDeny: Boolean = true,
        onDeny: Runnable,
        onResume: Runnable,
        onGrant: Runnable
    ) {

        doReq(
            source = ActivitySource(act),
            permissions = permissions,
            closeActivityWhenDeny = closeActivityWhenDeny,
            onDeny = onDeny,
            onResume = onResume,
            onGrant = onGrant
        )
    }

    fun requestPermission(
        frag: Fragment,
        permissions: List<String>,
        closeActivityWhenDeny: Boolean = true,
        onDeny: Runnable,
        onResume: Runnable,
        onGrant: Runnable
    ) {

        doReq(
            source = FragmentSource(frag),
            permissions = permissions,
            closeActivityWhenDeny = closeActivityWhenDeny,
            onDeny = onDeny,
            onResume = onResume,
            onGrant = onGrant
        )
    }

    /**
     * Shared by both requestPermission overloads. It differs from requestPermissions in that there
     * is no location-services check, so onGrant runs as soon as the permissions are granted.
     * Denial handling and the closeActivityWhenDeny flag are passed on to RuntimeDenied.
     */
    private fun doReq(
        source: Source,
        permissions: List<String>,
        closeActivityWhenDeny: Boolean = true,
        onDeny: Runnable,
        onResume: Runnable,
        onGrant: Runnable
    ) {
        Boot(source)
            .runtime()
            .permission(permissions)
            .denied(RuntimeDenied(onDenied = { onDeny.run() }, onResume = { onResume.run() }, closeActivityWhenDeny = closeActivityWhenDeny))
            .rationale(RuntimeRationale()::invoke)
            .granted {
                onGrant.run()
            }.start()
    }
}
