/*
 * A view model that logs state changes and stores the page index passed to onPageChange by copying
 * the state.
 */
package cn.dralatia.filoink.evis_module.evis

import cn.dralatia.filoink.mvrx.BaseViewModel

class EvidenceListVM(state: EvidenceListState) : BaseViewModel<EvidenceListState>(state) {

    init {
        logStateChanges()
    }

    fun onPageChange(pageIndex: Int) = setState {
        copy(pageNum = pageIndex)
    }

}
