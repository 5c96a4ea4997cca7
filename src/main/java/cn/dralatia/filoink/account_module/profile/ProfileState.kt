/*
 * Holds the profile screen's list rows and the async state of the latest-release check, both
 * starting empty or uninitialized.
 */
package cn.dralatia.filoink.account_module.profile

import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class ProfileState(val items: List<Any> = emptyList(),
                        val updateInfo: Async<LastReleaseInfo> = Uninitialized
) : MvRxState {
}
