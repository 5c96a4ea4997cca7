package cn.dralatia.android.qupermission

/**
 * Plain-function form of String.transforme(); it lives apart from the extension, whose JVM
 * signature it shares.
 */
internal fun transforme(permission: String): String = permission.transforme()
