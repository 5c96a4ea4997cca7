package cn.dralatia.android.qufilepicker

/**
 * Built from the fully qualified class name, so the tag stays unique.
 */
val TAG: String = ProxyFragment::class.java.name
