/*
 * Sets up the live SDK globally: it turns the SDK's console logging on or off and passes the
 * license and key along with the application context.
 */
package cn.dralatia.android.livepusher.tx_adapter

import android.content.Context
import cn.dralatia.android.livepusher_sdk.core.Initializer
import com.tencent.rtmp.TXLiveBase

class TXInitializer(private val appContext: Context) : Initializer {

    override fun initialize(useLogger: Boolean, key: String, license: String) {
        TXLiveBase.setConsoleEnabled(useLogger)
        TXLiveBase.getInstance().setLicence(appContext, license, key)
    }

}
