/*
 * Immutable MvRx state holding the guide page view objects, which start empty until the view model
 * sets them.
 */
package cn.dralatia.filoink.guide

import cn.dralatia.android.quuikit.viewpager2.ItemVO
import com.airbnb.mvrx.MvRxState

data class GuideState(val items: List<ItemVO> = emptyList()) : MvRxState
