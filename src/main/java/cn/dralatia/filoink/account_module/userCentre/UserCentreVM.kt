/*
 * Drives the user-centre screen: each action runs repository work and folds the outcome into
 * UserCentreState fields (logout, updateAvatar, clearCache, dataList). Async work goes through
 * execute, whose block copies the emitted value `it` into state. A new ProfileState rebuilds the
 * whole list from its profile.
 */
package cn.dralatia.filoink.account_module.userCentre

import android.content.Intent
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.userCentre.delegate.UserCentreLabelDelegate
import cn.dralatia.filoink.baselib.po.ProfileState
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadServiceHolder
import cn.dralatia.filoink.ext.replaceIf
import cn.dralatia.filoink.mvrx.BaseViewModel
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit

const val PHOTO = "拍照"
const val GALLERY = "从手机相册中选择"

class UserCentreVM(state: UserCentreState) : BaseViewModel<UserCentreState>(state) {

    private val repo = UserCentreRepo()

    fun logout() {
        Intent().putExtra("ARG_KEY_CMD", "CMD_RELEASE")
        ForensicsUploadServiceHolder.release()
        // interval with take(1) emits exactly once, 1500 ms after subscription, and only then
        // dispatches OnLogout, so the logout dispatch follows the upload service release by that
        // delay.
        execute(Observable.interval(1500, TimeUnit.MILLISECONDS).take(1).doOnNext {
            SpfDelight.INSTANCE.dispatch(OnLogout)
        }) {
            copy(logout = it)
        }
    }

    fun uploadAvatar(file: File) {
        // The avatar upload runs first on IO, and flatMap starts the profile refresh only after
        // the upload emits, so updateAvatar carries the refresh result.
        execute(repo.upgradeAvatar(file)
                .subscribeOnIO()
                .flatMap { repo.refreshProfile() }
        ) {
            copy(updateAvatar = it)
        }
    }

    fun onProfileChange(profileState: ProfileState) {
        val dataList = repo.getDataList(profileState.profile)
        setState {
            copy(dataList = dataList)
        }
    }

    fun clearCache() {
        execute(repo.clearCache()) {
            // Only the row tagged TAG_CLEAR_CACHE is replaced, with its content set to "0K"; other
            // rows are left as they are.
            val dataList = dataList.replaceIf(
                    {
                        it is UserCentreLabelDelegate.VO && it.tagName == "TAG_CLEAR_CACHE"
                    },
                    {
                        (it as UserCentreLabelDelegate.VO).copy(content = "0K")
                    })
            copy(dataList = dataList, clearCache = it)
        }
    }

    fun refreshProfile() {
        // Both requests are fire-and-forget and independent, with no order between them, and their
        // results are not copied into state here.
        repo.refreshProfile()
                .subscribeOnIO()
                .subscribe()

        repo.refreshAuthInfo()
                .subscribeOnIO()
                .subscribe()

    }
}
