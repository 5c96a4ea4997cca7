/*
 * Holds optional organization verification fields, each defaulting to null, including bank details
 * and a BigDecimal CNAPS code. The companion constants repeat the property names as strings so
 * callers can use them as field keys.
 */
package cn.dralatia.filoink.baselib.dto.auth

import java.math.BigDecimal

class OrgVerifyRequest(
    val orgName: String? = null,
    val orgNumber: String? = null,
    val cardNo: String? = null,
    val orgLegalName: String? = null,
    val bankName: String? = null,
    val orgLegalNationality: Int? = null,
    val subbranchName :String? = null,
    val bankProvince:String? = null,
    val bankCity:String? = null,
    val cnapsCode: BigDecimal? = null

){
  companion object{
      const val OrgName = "orgName"
      const val OrgNumber = "orgNumber"
      const val CardNo = "cardNo"
      const val OrgLegalName = "orgLegalName"
      const val OrgLegalNationality = "orgLegalNationality"
      /**
       * Unlike the other keys, BankInfo has no matching property in this class.
       */
      const val BankInfo = "BankInfo"
      const val BankName = "bankName"
      const val SubbranchName = "subbranchName"
      const val BankProvince = "bankProvince"
      const val BankCity = "bankCity"
      const val CnapsCode = "cnapsCode"
    }
}
