package cn.dralatia.android.qupermission

/**
 * Entry of a permission request: runtime() asks for runtime permissions or opens the app's
 * settings page.
 */
interface Option {
    fun runtime(): RuntimeOption
}

class Boot(private val source: Source) : Option {
    override fun runtime(): RuntimeOption = RuntimeOption(source)
}

class RuntimeOption(private val source: Source) {

    fun permission(permissions: List<String>): PermissionRequest =
        MRequest(source).permission(permissions)

    fun settings(): SettingsRequest = AllRequest(source)
}
