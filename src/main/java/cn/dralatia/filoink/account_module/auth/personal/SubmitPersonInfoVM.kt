/*
 * Holds the personal verification form in SubmitPersonState. The three setters copy one field each
 * into state, and submit reads the current name, id number and auth type to request a face-check
 * URL, recording the request's progress in submit.
 */
package cn.dralatia.filoink.account_module.auth.personal

import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.mvrx.BaseViewModel
import io.reactivex.functions.Consumer

class SubmitPersonInfoVM(state: SubmitPersonState) :
    BaseViewModel<SubmitPersonState>(state) {

    private val repo = AuthRepo()

    private val saveToDisk = Consumer<ProfileResponse> {
        SpfDelight.INSTANCE.dispatch(OnProfile(it))
    }

    fun submit() = withState {
        // MvRx execute maps the Observable's loading, success and failure into the submit Async
        // field.
        execute(repo.getFaceDetectUrl(it.name, it.idCardNum, it.authType)) {
            copy(submit = it)
        }
    }

    fun onNameChange(name: String) {
        setState {
            copy(name = name)
        }
    }

    fun onIdNumChange(idNum: String) {
        setState {
            copy(idCardNum = idNum)
        }
    }

    fun setAuthType(type: Int) {
        setState {
            copy(authType = type)
        }
    }
}
