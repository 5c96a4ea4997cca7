/*
 * Holds the start-auth screen's list of rows, which is empty by default.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

import com.airbnb.mvrx.MvRxState

data class StartAuthState(val items: List<ItemVO> = emptyList()) : MvRxState
