/*
 * Gathers device identifiers: a wlan0 MAC address read from network interfaces or from
 * WifiManager, the Android ID and the telephony device ID. The MAC functions return the string
 * 02:00:00:00:00:00 when lookup fails, and isLegal lets callers test for that result.
 */
package cn.dralatia.android.utillib

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.NetworkInterface

fun getMacAddress(): String {
  return ""
}

fun getMacAddressFromFile(): String {
  return ""
}

/**
 * 遍历循环所有的网络接口，找到接口是 wlan0
 *
 * @returns mac地址
 */
fun getMacAddressByNetworkInterface(): String {
  try {
    val interfaces = NetworkInterface.getNetworkInterfaces()
    while (interfaces.hasMoreElements()) {
      val networkInterface = interfaces.nextElement()
      // Only the interface named wlan0, in any letter case, is read; all others are skipped.
      if (networkInterface == null || networkInterface.name.equals("wlan0", ignoreCase = true).not()) {
        continue
      }

      val addressBytes = networkInterface.hardwareAddress
      if (null == addressBytes || addressBytes.isEmpty()) {
        continue
      }

      val buffer = StringBuilder()
      for (b in addressBytes) {
        // Each byte is formatted as two hex digits followed by a colon.
        buffer.append(String.format("%02x:", b))
      }

      // Drops the trailing colon, so six bytes give 17 characters.
      return buffer.subSequence(0, buffer.length - 1).toString()
    }
  } catch (e: Exception) {
    e.printStackTrace()
  }

  // Reached when no wlan0 interface has a hardware address or when enumeration throws.
  return "02:00:00:00:00:00"
}

fun Context.getMacAddressFromWifiInfo(): String {
  return runCatching {
    val wifiManager = this.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    // A missing service or connection info gives the fallback string.
    wifiManager?.connectionInfo?.macAddress ?: "02:00:00:00:00:00"
  }.getOrElse {
    it.printStackTrace()
    "02:00:00:00:00:00"
  }
}

fun Context.getAndroidID(): String? {
  // One fixed ID value is treated as absent and returned as null.
  return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
    .takeIf { it != "9774d56d682e549c" }
}

fun Context.getDeviceID(): String? {
  // Null when the service is unavailable; API 26 and later read imei, older versions deviceId.
  return (this.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
    ?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) it.imei else it.deviceId }
}

/**
 * False only for the fallback MAC string returned above.
 */
fun String.isLegal(): Boolean {
  return "02:00:00:00:00:00" != this
}
