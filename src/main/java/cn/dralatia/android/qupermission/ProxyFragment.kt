package cn.dralatia.android.qupermission

/**
 * Request code shared by every proxy request.
 */
internal const val REQUEST_CODE = 42
/**
 * Both request types use this tag, so they share one proxy fragment per FragmentManager.
 */
internal val TAG = ProxyFragment::class.java.simpleName
