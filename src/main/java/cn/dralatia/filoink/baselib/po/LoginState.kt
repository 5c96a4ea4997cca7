package cn.dralatia.filoink.baselib.po

/**
 * The login token; an empty token means nobody is logged in.
 */
data class LoginState(
    val isLogin: Boolean = false,
    val token: String = ""
)
