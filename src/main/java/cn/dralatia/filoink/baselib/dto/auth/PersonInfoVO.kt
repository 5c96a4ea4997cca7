package cn.dralatia.filoink.baselib.dto.auth

/**
 * status holds an AuthStatus.Person value.
 */
data class PersonInfoVO(
    val status: Int = 0,
    val name: String? = null,
    val idNum: String? = null
)
