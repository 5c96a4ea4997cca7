/*
 * MvRx state for ForensicsScreenVM, holding one Int that defaults to 1.
 */
package cn.dralatia.filoink.evis_module.v2.screen.screenRecord

import com.airbnb.mvrx.MvRxState

data class ForensicsScreenState(val t: Int = 1) : MvRxState
