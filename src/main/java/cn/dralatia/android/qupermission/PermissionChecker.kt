/*
 * Checks a list of permissions against a context, one permission at a time, through the support
 * library.
 */
package cn.dralatia.android.qupermission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

interface PermissionChecker {
    /**
     * True when every permission in the list is granted.
     */
    fun hasPermission(context: Context, permissions: List<String>): Boolean
}

class StandardPermissionChecker : PermissionChecker {
    override fun hasPermission(context: Context, permissions: List<String>): Boolean {
        // all() stops at the first permission not granted, and an empty list counts as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
