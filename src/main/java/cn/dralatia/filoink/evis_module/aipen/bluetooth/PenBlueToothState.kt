/*
 * Holds the rows the pen list shows; it starts empty.
 */
package cn.dralatia.filoink.evis_module.aipen.bluetooth

import com.airbnb.mvrx.MvRxState

data class PenBlueToothState(val list: List<Any> = emptyList()) : MvRxState
