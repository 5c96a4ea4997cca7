/*
 * Drives the profile screen. The list is filled first from the locally cached profile. It is then
 * replaced after a network fetch of auth info followed by the profile. A separate call records a
 * release-update check. Both network paths go through execute, so the state holds Async results,
 * and each fetched profile is cached before it is mapped into six display rows.
 */
package cn.dralatia.filoink.account_module.profile

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.profile.delegate.CoinItem
import cn.dralatia.filoink.account_module.profile.delegate.OptionDelegate
import cn.dralatia.filoink.account_module.profile.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnAuth
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.update.ReleaseRepo

class ProfileViewModel(state: ProfileState) : BaseViewModel<ProfileState>(state) {
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    private val releaseRepo = ReleaseRepo()

    companion object {
        // These tags mark rows that share the same path, so a click handler can tell them apart.
        const val TAG_PRIVACY = "TAG_PRIVACY"
        const val TAG_UPDATE = "TAG_UPDATE"
    }

    init {
        // 先用本地缓存的资料填充列表
        val diskData = fromDisk()
        setState { copy(items = diskData) }
    }


    fun checkUpdate() {
        // updateInfo takes each Async value in turn, so it goes through Loading before it reaches
        // Success or Fail.
        execute(releaseRepo.checkUpdate().subscribeOnIO()) {
            copy(updateInfo = it)
        }
    }


    /**
     * Builds six rows in a fixed order: user info, balance, then four options. A null head URL or
     * a null org name becomes an empty string.
     */
    private fun mapper2List(data: ProfileResponse): List<Any> {
        return listOf(UserInfoDelegate.ProfileVO(
                imageUrl = data.head?.url ?: "", userName = data.username, profileAuthType = data.authType, profileAuthStatus = data.authStatus, orgName = data.orgName ?: ""),
                CoinItem.VO(coin = data.getBalance()),
                OptionDelegate.VO(icon = R.drawable.icon_grzl, title = "个人资料", path = "user_centre"),
                OptionDelegate.VO(icon = R.drawable.icon_contact, title = "关于我们", path = "account/aboutUs"),
                OptionDelegate.VO(icon = R.drawable.icon_privacy, title = "隐私政策", path = "account/aboutUs", tag = TAG_PRIVACY),
                OptionDelegate.VO(icon = R.drawable.icon_update, title = "检查更新", path = "account/aboutUs", rightContent = "当前版本 ${BuildConfig.VERSION_NAME}", tag = TAG_UPDATE)
        )
    }

    private fun saveToDisk(data: ProfileResponse) = SpfDelight.INSTANCE.dispatch(OnProfile(data))

    fun getProfile() {
        // The auth info is stored before the profile request starts. The profile is requested only
        // after auth emits, and it is cached before it is mapped.
        val user = authApi.getAuthInfo().doOnNext { SpfDelight.INSTANCE.dispatch(OnAuth(it)) }
            .handle()
            .flatMap { userApi.profile() }
            .handle()
            .doOnNext { saveToDisk(it) }
            .subscribeOnIO()
            .map { mapper2List(it) }
        execute(user) {
            // invoke returns null unless the result is Success, so Loading and failures keep the
            // current rows, which at first are the cached ones.
            copy(items = it.invoke() ?: items)
        }
    }

    private fun fromDisk() = mapper2List(SpfDelight.INSTANCE.state.profileState.profile)
}
