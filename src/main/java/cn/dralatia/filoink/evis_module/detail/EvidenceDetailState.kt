/*
 * Holds the MvRx state for an evidence detail screen: the rows to display, plus one Async status
 * per request, each starting as Uninitialized.
 */
package cn.dralatia.filoink.evis_module.detail

import cn.dralatia.filoink.baselib.dto.DataConfirmURLDTO

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * As an immutable data class, updates go through copy, so each request's Async status can change
 * without touching items.
 */
data class EvidenceDetailState(
        val items: List<Any> = emptyList(),
        val detailReq: Async<List<Any>> = Uninitialized,
        val notarizeReq: Async<Any> = Uninitialized,
        val checkDataCertReq: Async<DataConfirmURLDTO> = Uninitialized,
        val getDataCertReq: Async<DataConfirmURLDTO> = Uninitialized,
        val getPropertyCertReq: Async<DataConfirmURLDTO> = Uninitialized,
        val checkCommandReq: Async<Pair<String, Any>> = Uninitialized
) : MvRxState
