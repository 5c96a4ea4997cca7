package cn.dralatia.filoink.baselib.dto.auth

/**
 * A bank branch: the bank, the sub-branch, where it is, and its CNAPS code.
 */
data class BankSearchItem(
    val bank: String? = null,
    val subbranch: String? = null,
    val province: String? = null,
    val city: String? = null,
    val cnapsCode: String? = null
) {
    /**
     * The keys under which the company form sends the branch (OrgVerifyRequest's names).
     */
    fun toMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        bank?.let { map[OrgVerifyRequest.BankName] = it }
        subbranch?.let { map[OrgVerifyRequest.SubbranchName] = it }
        province?.let { map[OrgVerifyRequest.BankProvince] = it }
        city?.let { map[OrgVerifyRequest.BankCity] = it }
        cnapsCode?.let { map[OrgVerifyRequest.CnapsCode] = it }
        return map
    }

    companion object {
        /**
         * The branch of submitted company details; null when they name no bank.
         */
        fun mapper(o: OrgInfoResponse?): BankSearchItem? {
            if (o == null || (o.bankName == null && o.subbranchName == null)) return null
            return BankSearchItem(o.bankName, o.subbranchName, o.bankProvince, o.bankCity, o.cnapsCode)
        }
    }
}
