package cn.dralatia.android.mvvmlite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity's own instance of clazz, made with its no-argument constructor on first use.
 */
fun <VM : ViewModel> FragmentActivity.activityViewModel(clazz: Class<VM>): VM =
    ViewModelProvider(this).get(clazz)
