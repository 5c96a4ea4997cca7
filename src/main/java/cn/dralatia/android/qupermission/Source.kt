/*
 * Adapts an activity or a fragment to what a permission request needs; every member is a getter
 * read on each access, so nothing is captured when the source is built.
 */
package cn.dralatia.android.qupermission

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * Where a request comes from: the context to check permissions with, the FragmentManager that
 * hosts the proxy fragment and the lifecycle that results are observed on.
 */
abstract class Source {

    abstract val context: Context

    abstract val fragmentManager: FragmentManager

    abstract val lifecycleOwner: LifecycleOwner

    abstract fun isShowRationalePermission(permission: String): Boolean
}

class ActivitySource(private val activity: FragmentActivity) : Source() {

    override val context: Context
        get() = activity

    override val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override val lifecycleOwner: LifecycleOwner
        get() = activity

    /**
     * The rationale check goes through ActivityCompat here, and through the fragment's own method
     * in FragmentSource.
     */
    override fun isShowRationalePermission(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}

class FragmentSource(private val fragment: Fragment) : Source() {

    /**
     * requireContext throws when the fragment is not attached, so read this only while it is.
     */
    override val context: Context
        get() = fragment.requireContext()

    /**
     * The child manager hosts the proxy fragment inside this fragment rather than in its activity.
     */
    override val fragmentManager: FragmentManager
        get() = fragment.childFragmentManager

    override val lifecycleOwner: LifecycleOwner
        get() = fragment

    override fun isShowRationalePermission(permission: String): Boolean =
        fragment.shouldShowRequestPermissionRationale(permission)
}
