/*
 * Records a device environment snapshot: time, IP address, network kind, maker and model. The
 * constructor allows every field to be null. build fills all of them from the clock and the device
 * and network utilities, so each call reads fresh values.
 */
package cn.dralatia.filoink.baselib.dto.auth

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils

data class MobileEnvVO(
    
    val initTime: Long?        ,      
    val ipAddress: String?       ,           
    val networkType: String?      ,       
    val phoneBrands: String?      ,           
    val phoneModel: String?       
) {
    companion object {
        fun getNetInfo(): String {
            // 2G, 3G and 4G all become CELLULAR, WIFI stays WIFI, and any other reported type
            // becomes NONE.
            return when (NetworkUtils.getNetworkType()) {
                NetworkUtils.NetworkType.NETWORK_2G,
                NetworkUtils.NetworkType.NETWORK_3G,
                NetworkUtils.NetworkType.NETWORK_4G -> "CELLULAR"
                NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
                else -> "NONE"
            }
        }

        fun build(): MobileEnvVO {
            return MobileEnvVO(
                initTime = System.currentTimeMillis(),
                networkType = getNetInfo(),
                ipAddress = NetworkUtils.getIPAddress(true),
                phoneBrands = DeviceUtils.getManufacturer(),
                phoneModel = DeviceUtils.getModel()
            )
        }
    }
}
