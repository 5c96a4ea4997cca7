/*
 * Immutable form state that starts with empty fields, TYPE_NONE and an Uninitialized submit.
 */
package cn.dralatia.filoink.account_module.auth.personal

import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.dto.auth.AuthFaceDetectUrl
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class SubmitPersonState(
    val name: String = "",
    val idCardNum: String = "",
    val submit: Async<AuthFaceDetectUrl> = Uninitialized,
    val authType: Int = AuthType.TYPE_NONE
) : MvRxState {

    /**
     * The name needs a non-whitespace character, but the id number only needs length, so " "
     * passes for the id and fails for the name.
     */
    fun isSubmitBtnEnable() = name.isNotBlank() && idCardNum.isNotEmpty()
}
