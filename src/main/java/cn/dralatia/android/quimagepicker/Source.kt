package cn.dralatia.android.quimagepicker

/**
 * The picker uses qupermission's source; only its fragmentManager is read here.
 */
typealias Source = cn.dralatia.android.qupermission.Source
