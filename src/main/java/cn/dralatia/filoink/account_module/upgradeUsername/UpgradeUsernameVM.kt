/*
 * Holds the old and new username in UpgradeNameState and sends the new one to the user API.
 * setNewName copies the input's content into newValue, and submit reads newValue from the state
 * when it is called, so the input must be pushed before submit. On success the returned profile is
 * stored through SpfDelight, and the request's progress is kept in the request field.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.dto.ModifyUsernameRequest
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle
import io.reactivex.functions.Consumer

class UpgradeUsernameVM(state: UpgradeNameState) : BaseViewModel<UpgradeNameState>(state) {

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun setOldName(oldName: String) {
        setState {
            copy(oldValue = oldName)
        }
    }

    fun setNewName(state: ICommonInput.State) {
        setState {
            copy(newValue = state.content)
        }
    }

    /**
     * Attached with doOnSuccess, so it runs only when the request succeeds, and a failed request
     * leaves the stored profile unchanged.
     */
    private val saveToDisk = Consumer<ProfileResponse> {
        SpfDelight.INSTANCE.dispatch(OnProfile(it))
    }

    fun submit() = withState {
        val single = userApi.username(ModifyUsernameRequest(it.newValue))
            .subscribeOnIO()
            .handle()
            .doOnSuccess(saveToDisk)
        execute(single) {
            copy(request = it)
        }
    }

}
