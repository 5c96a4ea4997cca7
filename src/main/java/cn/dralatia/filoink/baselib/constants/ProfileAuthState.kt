/*
 * Profile authentication type and status codes, with getAuthText turning a type and status pair
 * into display text.
 */
package cn.dralatia.filoink.baselib.constants

object ProfileAuthState {
    // 个人
    const val TYPE_PEROSN = 1

    // 机构
    const val TYPE_ORG = 2

    // 未认证
    const val TYPE_NONE = 0

    // 认证中
    const val STATUS_CERTING = 1

    // 未认证
    const val STATUS_NONE = 0

    // 认证成功
    const val STATUS_CERT_SUC = 2

    // 认证失败
    const val STATUS_CERT_FAIL = 3

    fun getAuthText(authType: Int, authState: Int): String {
        // The status decides first; STATUS_CERT_FAIL (3), STATUS_NONE and unknown values all show
        // 未认证.
        return when (authState) {
            STATUS_CERTING -> "认证中"
            // Any type other than TYPE_PEROSN, TYPE_NONE included, shows as company
            // authentication.
            STATUS_CERT_SUC -> if (authType == TYPE_PEROSN) "个人认证" else "企业认证"
            else -> "未认证"
        }
    }
}
