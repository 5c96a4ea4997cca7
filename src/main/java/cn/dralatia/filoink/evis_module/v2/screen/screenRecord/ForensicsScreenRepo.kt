/*
 * Checks two network conditions for the forensic environment report: whether the active network
 * uses a VPN transport, and whether an HTTP proxy is set. It keeps no fields and reads system
 * state on each call, so the view model creates a new instance for each check.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Proxy
import android.os.Build
import android.text.TextUtils

import com.blankj.utilcode.util.Utils

class ForensicsScreenRepo {

    /**
     * 判断设备是否正在使用vpn
     */
    fun isUseVpn(): Boolean {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cmNetwork = cm.activeNetwork
        val networkCapabilities = cm.getNetworkCapabilities(cmNetwork)
        // With no active network or no capabilities for it, the safe call yields null, and
        // comparing null with true gives false.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /**
     * 判断WIFI网络是否使用代理
     */
    fun isWifiProxy(context: Context): Boolean {
        val IS_ICE_CREAM_SANDWICH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
        val proxyAddress: String?
        val proxyPort: Int
        if (IS_ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost")
            val portStr = System.getProperty("http.proxyPort")
            // An unset port property becomes -1, which the final check treats as no proxy.
            proxyPort = (portStr ?: "-1").toInt()
        } else {
            proxyAddress = Proxy.getHost(context)
            proxyPort = Proxy.getPort(context)
        }
        // Both a non-empty host and a port other than -1 are needed: a host with port 8080 gives
        // true, a host with no port gives false.
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1
    }

}
