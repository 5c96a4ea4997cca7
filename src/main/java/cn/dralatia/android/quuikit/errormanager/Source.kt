package cn.dralatia.android.quuikit.errormanager

/**
 * The error manager uses the same source as qupermission: context and fragmentManager for the
 * handler, built from an activity with ActivitySource(activity).
 */
typealias Source = cn.dralatia.android.qupermission.Source

typealias ActivitySource = cn.dralatia.android.qupermission.ActivitySource
