/*
 * Immutable MvRx state holding the selected page index, starting at 0.
 */
package cn.dralatia.filoink.evis_module.evis

import com.airbnb.mvrx.MvRxState

data class EvidenceListState(val pageNum: Int = 0) : MvRxState
