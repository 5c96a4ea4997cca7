/*
 * A runtime permission request that is configured by copying. permission, rationale, denied and
 * granted each return a new MRequest with one field replaced, and init finds or adds the proxy
 * fragment every time. start works out which permissions are missing. The result is always judged
 * by checking the permissions again, never by grant codes.
 */
package cn.dralatia.android.qupermission

import androidx.fragment.app.FragmentManager

data class MRequest(
    val source: Source,
    val permissions: List<String> = listOf(),
    val rationale: (Source, List<String>, RequestExecutor) -> Unit = { _, _, _ -> },
    val denied: (Source, List<String>) -> Unit = { _, _ -> },
    val granted: (List<String>) -> Unit = {}
) : PermissionRequest,
    RequestExecutor {
    private val iProxy: IProxy
    // Queried once per permission in getDeniedPermission.
    private val checker: PermissionChecker = StandardPermissionChecker()

    init {
        iProxy = createProxy(source.fragmentManager, TAG)
    }

    override fun permission(permissions: List<String>): PermissionRequest {
        return copy(permissions = permissions)
    }

    override fun rationale(block: (Source, List<String>, RequestExecutor) -> Unit): PermissionRequest {
        return copy(rationale = block)
    }

    override fun denied(block: (Source, List<String>) -> Unit): PermissionRequest {
        return copy(denied = block)
    }

    override fun granted(granted: (List<String>) -> Unit): PermissionRequest {
        return copy(granted = granted)
    }

    override fun start() {
        // With nothing missing, granted runs at once without asking. When a rationale is due, this
        // object is passed as the RequestExecutor, so the UI can later call execute or cancel.
        if (getDeniedPermission().isNotEmpty()) {
            // The rationale test covers every listed permission, including ones already held,
            // while the callback receives only the missing ones.
            if (shouldShowRequestPermissionRationale(source, permissions)) {
                // show rationale
                rationale(source, getDeniedPermission(), this)
            } else {
                execute()
            }
        } else {
            _dispatchResult()
        }
    }

    override fun execute() {
        // Asks for the whole list, granted ones included. Once the proxy posts a result, the
        // current state is read again.
        iProxy.requestPermissions(permissions).observe(source.lifecycleOwner) {
            _dispatchResult()
        }
    }

    // Cancelling still dispatches, so denied runs with whatever permissions are still missing.
    override fun cancel() {
        _dispatchResult()
    }

    // Example: with [CAMERA, LOCATION] requested and only CAMERA held, the denied list is
    // [LOCATION], so onFailed runs. An empty permission list counts as success, and granted
    // receives an empty list.
    private fun _dispatchResult() {
        if (getDeniedPermission().isEmpty()) {
            onSucceed()
        } else {
            onFailed()
        }
    }

    private fun onSucceed() {
        // Exceptions thrown by caller callbacks are printed and swallowed.
        try {
            granted(permissions)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun onFailed() {
        try {
            denied(source, getDeniedPermission())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun createProxy(manager: FragmentManager, tag: String): IProxy {
        if (getProxy(manager, tag) == null) {
            manager.beginTransaction().add(ProxyFragment(), TAG).commitNow()
        }
        return getProxy(manager, tag)
            ?: throw IllegalStateException("can not found proxy fragment")
    }

    private fun getProxy(manager: FragmentManager, tag: String): IProxy? {
        return manager.findFragmentByTag(tag) as? IProxy
    }

    private fun getDeniedPermission(): List<String> {
        // Checks one permission at a time, so the result lists each missing permission in its
        // original order.
        return permissions.mapNotNull {
            if (checker.hasPermission(source.context, listOf(it))) {
                null
            } else {
                it
            }
        }
    }

    private fun shouldShowRequestPermissionRationale(
        source: Source,
        permissions: List<String>
    ): Boolean {
        // True if at least one permission would show a rationale.
        return permissions.mapNotNull {
            if (source.isShowRationalePermission(it)) {
                it
            } else {
                null
            }
        }
            .isNotEmpty()
    }

}
