/*
 * Builds the rows of the user-centre screen and wraps its network and cache actions as Rx streams.
 * refreshProfile stores the returned profile through SpfDelight, and getDataList turns a
 * ProfileResponse into the list of row objects. The TAG constants are the keys carried by the
 * label rows. Cache size and cache clearing both act on the app's cache directory.
 */
package cn.dralatia.filoink.account_module.userCentre

import android.graphics.Color
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.userCentre.delegate.LogoutDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UserCentreLabelDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.constants.ProfileAuthState
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnAuth
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.network.FileRepository
import cn.dralatia.filoink.widget.SpaceProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import java.io.File

class UserCentreRepo {

    companion object {
        const val TAG_PWD = "TAG_PWD"
        const val TAG_EMAIL = "TAG_EMAIL"
        const val TAG_AUTH = "TAG_AUTH"
        const val TAG_CLEAR_CACHE = "TAG_CLEAR_CACHE"
    }

    private val fileRepository = FileRepository()
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /**
     * The file is uploaded first and its result is passed to avatar2, so the avatar call starts
     * only after the upload emits. handle sits after flatMap, so it wraps the whole chain.
     */
    fun upgradeAvatar(file: File): Observable<ProfileResponse> = fileRepository
        .uploadFile(file, 5)
        .subscribeOnIO()
        .flatMap { userApi.avatar2(it) }
        .handle()


    /**
     * The profile is dispatched to SpfDelight only after handle, so only values that pass handle
     * are stored.
     */
    fun refreshProfile(): Observable<ProfileResponse> = userApi
        .profile()
        .handle()
        .doOnNext { SpfDelight.INSTANCE.dispatch(OnProfile(it)) }
        .subscribeOnIO()


    /**
     * This chain has no handle step, so the raw FLResult wrapper is both dispatched and emitted.
     */
    fun refreshAuthInfo(): Observable<FLResult<AuthInfoResp>> = authApi
        .getAuthInfo()
        .subscribeOnIO()
        .doOnNext { SpfDelight.INSTANCE.dispatch(OnAuth(it)) }

    /**
     * When isSub is false there are seven rows: user info, password, email, a divider, auth, cache
     * and logout. When isSub is true there are only user info, cache and logout. The email row's
     * flag and its value text both depend on whether the email is blank.
     */
    fun getDataList(
        profile: ProfileResponse
    ): List<Any?> = if (!SpfDelight.INSTANCE.state.roleState.isSub) {
        listOf(
            UserInfoDelegate.VO(profile.username, profile.head?.url ?: ""),
            UserCentreLabelDelegate.VO(TAG_PWD, true, "密码", "********"),
            UserCentreLabelDelegate.VO(
                TAG_EMAIL,
                profile.email.isNullOrBlank(),
                "邮箱",
                if (profile.email.isNullOrBlank()) "去绑定" else profile.email
            ),
            SpaceProvider.Item(
                -1,
                dividerColor = Color.parseColor("#DADDE1"),
                height = dp2px(0.5),
                marginStart = dp2px(14),
                marginEnd = dp2px(14),
                marginTop = dp2px(20),
                marginBottom = dp2px(20)
            ),
            UserCentreLabelDelegate.VO(
                TAG_AUTH,
                true,
                "实名认证",
                getAuthText(profile),
                getAuthTextColor(profile)
            ),
            UserCentreLabelDelegate.VO(TAG_CLEAR_CACHE, true, "清除缓存", getCacheSize()),
            LogoutDelegate.VO("退出登录")
        )
    } else {
        listOf(
            UserInfoDelegate.VO(profile.username, profile.head?.url ?: ""),
            UserCentreLabelDelegate.VO(TAG_CLEAR_CACHE, true, "清除缓存", getCacheSize()),
            LogoutDelegate.VO("退出登录")
        )
    }

    /**
     * Uses whole-number division, so 500,000 bytes gives 488K, 3,000,000 gives 2M, and anything
     * under 1024 bytes shows 0K.
     */
    private fun getCacheSize(): String {
        val length = FileUtils.getLength(Utils.getApp().cacheDir)
        return if (length < 1024 * 1024) {
            "${length / 1024}K"
        } else {
            "${length / (1024 * 1024)}M"
        }
    }

    /**
     * Emits one value after the delete runs on the IO scheduler, whatever the delete returns.
     */
    fun clearCache(): Observable<Any> = Observable.just(Any())
        .subscribeOnIO()
        .doOnNext { FileUtils.delete(Utils.getApp().cacheDir) }

    private fun getAuthText(profile: ProfileResponse): String =
        ProfileAuthState.getAuthText(profile.authType, profile.authStatus)

    /**
     * Two authStatus values get their own colour, and every other status falls back to the third.
     */
    private fun getAuthTextColor(profile: ProfileResponse): Int = when {
        profile.authStatus == ProfileAuthState.STATUS_CERTING -> Color.parseColor("#DF9400")
        profile.authStatus == ProfileAuthState.STATUS_CERT_SUC -> Color.parseColor("#16BB83")
        else -> Color.parseColor("#999999")
    }
}
