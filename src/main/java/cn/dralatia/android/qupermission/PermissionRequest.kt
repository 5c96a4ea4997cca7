package cn.dralatia.android.qupermission

/**
 * Every setter returns the request to chain on; start() runs it: the rationale first when one is
 * due, then granted or denied with the permissions still missing.
 */
interface PermissionRequest {

    fun permission(permissions: List<String>): PermissionRequest

    fun rationale(block: (Source, List<String>, RequestExecutor) -> Unit): PermissionRequest

    fun denied(block: (Source, List<String>) -> Unit): PermissionRequest

    fun granted(granted: (List<String>) -> Unit): PermissionRequest

    fun start()
}

/**
 * Opens the app's settings page; the resume block runs when the user comes back.
 */
interface SettingsRequest {

    fun resume(block: () -> Unit): SettingsRequest

    fun start()
}

/**
 * Handed to a rationale: execute() goes on with the request, cancel() ends it with the current
 * result.
 */
interface RequestExecutor {

    fun execute()

    fun cancel()
}
