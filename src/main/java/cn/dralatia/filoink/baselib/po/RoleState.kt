package cn.dralatia.filoink.baselib.po

/**
 * The role the session was opened with: "SUB_USER" after a sub-account login (OnRole).
 */
data class RoleState(
    val role: String = ""
) {
    val isSub: Boolean
        get() = role == "SUB_USER"
}
