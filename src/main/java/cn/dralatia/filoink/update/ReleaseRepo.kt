/*
 * Fetches the latest release info and decides whether to show an update dialog for it. checkUpdate
 * requests it from ReleaseApi. shouldShowDialog skips the dialog when the app is at or past that
 * version, always shows it for a forced update, and otherwise shows it unless the version matches
 * one saved by ignoreUpdate. Versions are compared number by number across dot-separated segments.
 */
package cn.dralatia.filoink.update

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ReleaseApi
import cn.dralatia.filoink.network.handle

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

import io.reactivex.Observable

import kotlin.math.max

class ReleaseRepo {

    companion object {
        const val UPDATE_SP = "UPDATE_SP"
        const val LAST_UPDATE_VERSION = "LAST_UPDATE_VERSION"
        fun shouldShowDialog(info: LastReleaseInfo): Boolean {
            // Checked first, so even a forced release no newer than the app shows nothing; a null
            // isForce counts as not forced.
            if (isLastedVersion(info)) {
                return false
            }
            val isForce = info.isForce ?: false
            if (isForce) {
                return true
            }
            val sp = SPUtils.getInstance(UPDATE_SP)
            //不是强制更新，检查上次忽略更新的版本与本次发布的版本是否相同
            //相同的话不在弹出更新，否则更新版本。
            val lastVersion = sp.getString(LAST_UPDATE_VERSION, "")
            return lastVersion != info.version
        }

        fun ignoreUpdate(version: String) {
            val sp = SPUtils.getInstance(UPDATE_SP)
            // The true flag makes SPUtils commit synchronously instead of applying in the
            // background.
            sp.put(LAST_UPDATE_VERSION, version, true)
        }

        fun isLastedVersion(info: LastReleaseInfo): Boolean {
            // A missing or empty remote version counts as latest, so no dialog appears.
            if (info.version.isNullOrEmpty()) {
                return true
            }
            val currentVersion = AppUtils.getAppVersionName()
            if (info.version == currentVersion) {
                return true
            }
            return isCurrentBigThanRemote(info.version!!)
        }

        /**
         * Example: current "1.10.0", remote "1.9": 1 equals 1, then 10 > 9 gives true. A missing
         * or non-numeric segment reads as 0, so "1.2" against "1.2.0" is equal and gives false.
         */
        private fun isCurrentBigThanRemote(remoteVersion: String): Boolean {
            val currentVersion = AppUtils.getAppVersionName()
            var cList = currentVersion.split(".")
            var rList = remoteVersion.split(".")

            val length = max(rList.size, cList.size)

            val getOrZero = { list: List<String>, i: Int ->
                runCatching {
                    list[i].toInt()
                }.getOrDefault(0)
            }
            for (i in 0 until  length) {
                val c = getOrZero(cList, i)
                val r = getOrZero(rList, i)
                if (c > r) return true
                if (c < r) return false
            }
            return false
        }
    }

    private val releaseApi =
        QuClient.INSTANCE.provideApi(ReleaseApi::class.java)

    private val spHelper by lazy {
        SPUtils.getInstance(UPDATE_SP)
    }

    /**
     * The request runs through subscribeOnIO and then handle before reaching the caller.
     */
    fun checkUpdate(): Observable<LastReleaseInfo> {
        return releaseApi.getLastRelease()
            .subscribeOnIO()
            .handle()
    }

}
