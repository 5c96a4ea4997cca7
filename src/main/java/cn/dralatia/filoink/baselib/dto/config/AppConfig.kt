/*
 * Groups nullable settings: two FeeRules values, two strings and two BannerItem lists.
 */
package cn.dralatia.filoink.baselib.dto.config

data class AppConfig(
    val feeRules: FeeRules?,
    val neiceFeeRules: FeeRules?,
    val payInstructions: String?,
    val serviceHotline: String?,
    val popUps: List<BannerItem>?,
    val banner: List<BannerItem>?,
)
