/*
 * Holds a username edit's original and new values along with the profile request status.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import cn.dralatia.filoink.baselib.dto.ProfileResponse

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class UpgradeNameState(
    val oldValue: String = "",
    val newValue: String = "",
    val request: Async<ProfileResponse> = Uninitialized
) : MvRxState {

    fun isEnabled(): Boolean {
        // Submit needs a changed value of 2 to 12 characters: "ab" passes, while "a" or a
        // 13-character name fails.
        return newValue.isNotEmpty() && oldValue != newValue && newValue.length in 2..12
    }
}
