/*
 * Entry points that wrap an activity, a fragment or a Source in Boot to begin a permission
 * request.
 */
package cn.dralatia.android.qupermission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.permission(): Option {
    return Boot(ActivitySource(this))
}

fun Fragment.permission(): Option {
    return Boot(FragmentSource(this))
}

fun Source.permission(): Option {
    return Boot(this)
}

fun Source.hasAlwaysDeniedPermission(permissions: List<String>): Boolean {
    // True when any listed permission has no rationale to show. An empty list gives false.
    return permissions.any { !isShowRationalePermission(it) }
}
