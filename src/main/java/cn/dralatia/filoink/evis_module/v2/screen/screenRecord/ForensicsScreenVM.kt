/*
 * Gathers the device environment for screen recording and sends it to the server. getEvnInfo
 * combines network type, IP address, the VPN and proxy flags from ForensicsScreenRepo, device
 * brand and model, and Android version into a ScreenEnvCheckInfo. uploadInfo wraps that object and
 * a caller-supplied id in an EnvCheckDTO and returns the request as an Observable.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

import android.os.Build

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.evidence.CheckItems
import cn.dralatia.filoink.baselib.dto.evidence.EnvCheckDTO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.baselib.http.service.UtilApi
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable

class ForensicsScreenVM(initialState: ForensicsScreenState) :
    BaseViewModel<ForensicsScreenState>(initialState) {


    /**
     * Both API clients come from the shared QuClient instance when the view model is created.
     */
    private val forensicsApi: ForensicsApi = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)
    private val utilApi: UtilApi = QuClient.INSTANCE.provideApi(UtilApi::class.java)

    fun getEvnInfo(): ScreenEnvCheckInfo {
        val isRoot = DeviceUtils.isDeviceRooted()
        var ip = ""

        // 获取公网IP，失败时退回本机IP
        handle(utilApi.netIp)
            .map {
                it.requesterPublicIp
            }.onErrorReturn {
                // Any error in the public IP request is replaced by the device's local IPv4
                // address, so the stream still emits a value.
                NetworkUtils.getIPAddress(true)
            }.subscribe {
                ip = it
            }

        val isWIFI = !NetworkUtils.isMobileData()

        LogUtils.d("isRoot $isRoot ip $ip  isWifi $isWIFI")
        // The network label is chosen from isWIFI, and the VPN and proxy checks each use a new
        // repo instance.
        return ScreenEnvCheckInfo(
            if (isWIFI) "Wi-Fi网络" else "移动流量网络",
            ip,
            ForensicsScreenRepo().isUseVpn(),
            ForensicsScreenRepo().isWifiProxy(Utils.getApp()),
            Build.BRAND + " " + Build.MODEL,
            "Android" + " " + Build.VERSION.RELEASE
        )
    }

    fun uploadInfo(envInfo: ScreenEnvCheckInfo, id: String): Observable<Any> {
        // The arguments are positional, so their order must match the CheckItems constructor;
        // swapping two String fields would still compile but would send mislabelled values.
        val checkItems = CheckItems(
            envInfo.ipAddress,
            envInfo.netWork,
            envInfo.phoneModel,
            envInfo.proxy,
            envInfo.sysVersion,
            envInfo.vpn
        )

        val envCheckDTO = EnvCheckDTO(checkItems, id)
        // The request is set to subscribe on the IO scheduler and then passed through handle.
        return handle(subscribeOnIO(forensicsApi.checkEnv(envCheckDTO)))
    }
}
