/*
 * Immutable state of the main screen: the current tab index and the async update result.
 * selectedItemId maps index 0, 1, 2 to navigation item ids and throws for any other index.
 */
package cn.dralatia.filoink.main

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class MainState(
    val pageIndex: Int = 0,
    val updateInfo: Async<LastReleaseInfo> = Uninitialized // 版本更新相关信息
) : MvRxState {
    val selectedItemId
        get() = when (pageIndex) {
            0 -> R.id.navi_home_page
            1 -> R.id.navi_evidences
            2 -> R.id.navi_profile
            else -> throw IllegalStateException("unknown pageNum: $pageIndex")
        }
}
