package cn.dralatia.filoink.baselib.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import com.blankj.utilcode.util.Utils

object LocationUtils {

    /**
     * True when the GPS or the network location provider is on.
     */
    fun isLocationEnabled(): Boolean {
        val lm = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens the system's location settings page.
     */
    fun openGpsSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.getApp().startActivity(intent)
    }
}
