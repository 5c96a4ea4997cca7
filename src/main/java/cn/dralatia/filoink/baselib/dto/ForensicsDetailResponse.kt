/*
 * Holds one forensics detail as a Kotlin data class, giving value equality, copy and
 * destructuring. Every property is nullable, so readers must handle null for each field.
 */
package cn.dralatia.filoink.baselib.dto

/**
 * Only dataCertUrl and callingRecord default to null, so a constructor call may omit just those
 * two; deviceInfo must still be passed.
 */
data class ForensicsDetailResponse(
  val address: String?,
  val belongsTo: String?,
  val blockTime: Long?,
  val evidenceHash: String?,
  val forTime: Long?,
  val id: String?,
  val name: String?,
  val notarizeFee: String?,
  val notarizeLogo: String?,
  val notarizeName: String?,
  val notarizeStatus: Boolean?,
  val notarizeTime: Long?,
  val origin: Int?,
  val originName: String?,
  val status: Int?,
  val txHash: String?,
  val type: Int?,
  val url: String?,
  val smallUrl: String?,
  val size: String?,
  val forTimeScope: String?,
  val applyTime: String?,
  val certUrl: String?,
  val enableTimeInfo: Boolean?,
  val serialNumber: String?,
  val tsr: String?,
  val checkTimeUrl: String?,
  val dataCertIsFree: Boolean?,
  val dataCertUrl: String? = null,
  val callingRecord: PhoneCallRecordDTO? = null,
  val deviceInfo: ForensicsDeviceInfo?,
)
