package cn.dralatia.filoink.baselib.dto.auth

/**
 * status holds an AuthStatus.Company value; verifyAmountLastTime is how many amount checks are
 * left.
 */
data class AuthOrgVo(
    val status: Int = 0,
    val orgName: String? = null,
    val agentName: String? = null,
    val agentIdCardNum: String? = null,
    val bankSubbranchName: String? = null,
    val bankCardNo: String? = null,
    val verifyAmountLastTime: Long? = null
)
