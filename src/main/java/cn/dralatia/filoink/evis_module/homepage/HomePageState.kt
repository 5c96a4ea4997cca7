/*
 * Holds the home list rows and the request status whose failures the fragment reports.
 */
package cn.dralatia.filoink.evis_module.homepage

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class HomePageState(
    val items: List<ItemVO> = emptyList(),
    val request: Async<Any> = Uninitialized
) : MvRxState
