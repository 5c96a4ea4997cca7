/*
 * Device environment snapshot: IP, network, phone, system version, proxy and VPN flags.
 */
package cn.dralatia.filoink.baselib.dto.evidence

data class CheckItems(
    val ipAddress: String,
    val netWorkEnv: String,
    val phoneType: String,
    val isProxy: Boolean,
    val systemVersion: String,
    val isVpn: Boolean
)
