/*
 * Holds the environment check results that ForensicsScreenVM gathers and later copies into
 * CheckItems for upload.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

data class ScreenEnvCheckInfo(
    val netWork: String = "",
    val ipAddress: String = "",
    val vpn: Boolean = false,
    val proxy: Boolean = false,
    val phoneModel: String = "",
    val sysVersion: String = ""
)
