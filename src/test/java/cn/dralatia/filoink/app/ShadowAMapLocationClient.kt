package cn.dralatia.filoink.app

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-side stand-in for the positioning device behind the location SDK (the host here has no GPS
 * and no network positioning): a started client reports one fix on the main thread, as the SDK does.
 */
@Implements(AMapLocationClient::class)
class ShadowAMapLocationClient {
    private var listener: AMapLocationListener? = null

    @Implementation
    protected fun __constructor__(context: Context) {
    }

    @Implementation
    protected fun setLocationListener(l: AMapLocationListener) {
        listener = l
    }

    @Implementation
    protected fun startLocation() {
        Handler(Looper.getMainLooper()).post { listener?.onLocationChanged(fix()) }
    }

    @Implementation
    protected fun stopLocation() {
    }

    @Implementation
    protected fun onDestroy() {
        listener = null
    }

    companion object {
        const val ADDRESS = "北京市东城区东华门街道"

        fun fix() = AMapLocation("gps").apply {
            latitude = 39.9139
            longitude = 116.3917
            address = ADDRESS
            province = "北京市"
            city = "北京市"
            district = "东城区"
            errorCode = 0
        }
    }
}
