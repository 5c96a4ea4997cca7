/*
 * Screen state made of the row list plus one Async per action, so logout, avatar update and cache
 * clearing each track their own progress.
 */
package cn.dralatia.filoink.account_module.userCentre

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class UserCentreState(
    val dataList: List<Any?> = listOf(),
    val logout: Async<Any> = Uninitialized,
    val updateAvatar: Async<Any> = Uninitialized,
    val clearCache: Async<Any> = Uninitialized

) : MvRxState
