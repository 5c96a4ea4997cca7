/*
 * Loads paged evidence lists for the selected category and runs a server check before an item's
 * detail is opened. setEvidenceType must run before fetchData, because fetching does nothing while
 * the state has no type. Each request runs on the IO scheduler and passes through handle, and
 * execute copies its Async result into CategoryState.
 */
package cn.dralatia.filoink.evis_module.category

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.EvidenceListResponse
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.page.FLPage
import cn.dralatia.filoink.page.FLPageHandler

class CategoryVM(state: CategoryState) : BaseViewModel<CategoryState>(state) {
    init {
        logStateChanges()
    }

    private val evisApi = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    private val mapper: (List<EvidenceListResponse.Element>) -> List<CategoryDelegate.State> =
        {
            it.map {
                CategoryDelegate.State(
                    it.id, it.name, CategoryType.mapper(it.type),
                    it.time, it.notarizeStatus, it.certUrl ?: "", it.operator,
                    it.forTimeScope, it.status
                )
            }
        }

    /**
     * Accepts only an FLPage and requests its curPage; any other argument is ignored.
     */
    fun fetchData(page: Any?) {
        if (page !is FLPage) return
        withState {
            it.type?.let { doFetchData(it, page.curPage) }
        }
    }

    fun onDetailClick(vo: CategoryDelegate.State) {
        val type = CategoryType.getEvidenceType(vo.type).type
        val observable = evisApi.checkCommand(vo.id, type)
            .subscribeOnIO()
            .handle()
            .map { vo }
        // On success, toDetailAction holds the clicked item itself, because the response is
        // replaced by vo.
        execute(observable) {
            copy(toDetailAction = it)
        }
    }

    fun setEvidenceType(type: CategoryType){
        setState {
            copy(type = type)
        }
    }

    private fun doFetchData(type: CategoryType, pageIndex: Int) {
        val observable = evisApi.evidence(pageIndex, pageSize = FLPageHandler.PAGE_SIZE, type = type.type)
            .subscribeOnIO()
            .handle()
            .map {
                mapper.invoke(it.elements ?: emptyList())
            }
            .map {
                FLPageHandler.quickBuild(it, null, pageIndex)
            }
            .onErrorReturn {
                FLPageHandler.quickBuild(null, it, pageIndex)
            }
        execute(observable) {
            copy(pageData = it)
        }
    }
}
