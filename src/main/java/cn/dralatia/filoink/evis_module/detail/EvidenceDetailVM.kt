/*
 * Holds the evidence detail screen's state and runs its repository requests, recording each
 * request's Async status in its own state field through execute. Most request methods return early
 * while their status field is Loading, so repeated calls start no duplicate request. Results feed
 * back into items: notarizing reloads the detail, and the confirm-URL and data-cert callbacks swap
 * matching items for updated copies.
 */
package cn.dralatia.filoink.evis_module.detail

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.event.NotarizeEvent
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.delegate.ArrowLabelItem
import cn.dralatia.filoink.evis_module.detail.delegate.DataCertItem
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.ext.replaceIf
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.airbnb.mvrx.Loading
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable

class EvidenceDetailVM(state: EvidenceDetailState) : BaseViewModel<EvidenceDetailState>(state) {

    private val repo = EvidenceDetailRepo()

    fun getPropertyCertUrl(id: String) = withState {
        if (it.getPropertyCertReq is Loading) return@withState
        repo.getPropertyUrl(id).subscribeOnIO().execute { state, async ->
            state.copy(getPropertyCertReq = async)
        }
    }

    /**
     * 数据证书的Url
     */
    fun getDataCertUrl(type: CategoryType, id: String) = withState {
        if (it.getDataCertReq is Loading) return@withState
        // The permission check must emit before the data-cert confirmation is requested; its
        // emitted value is ignored.
        repo.checkCommand(type, id)
            .flatMap { repo.getDataCertConfirm(type, id) }
            .subscribeOnIO()
            .execute { state, async ->
                state.copy(getDataCertReq = async)
            }
    }

    fun checkDataCertUrl(type: CategoryType, id: String) = withState {
        if (it.checkDataCertReq is Loading) return@withState
        repo.checkDataCertConfirm(type, id).subscribeOnIO().execute { state, async ->
            state.copy(checkDataCertReq = async)
        }
    }

    /**
     *  当前acc是否有权限
     */
    fun checkCommand(type: CategoryType, id: String, tag: String, value: Any, onNext: SoftConsumer) {
        withState {
            // checkCommand and getConfirmUrl share checkCommandReq, so while either is Loading,
            // calls to both are dropped.
            if (it.checkCommandReq is Loading) return@withState
            // After the check emits, onNext receives null rather than the result, while the state
            // stores the (tag, value) pair.
            repo.checkCommand(type, id)
                .subscribeOnIO()
                .map { Pair(tag, value) }
                .doOnNext { onNext.accept(null) }
                .execute { state, async ->
                    state.copy(checkCommandReq = async)
                }
        }
    }

    /**
     *  校验权限后获取确认链接，已有链接时直接使用
     */
    fun getConfirmUrl(certUrl: String?, type: CategoryType, id: String, consumer: SoftConsumer) {
        withState {
            if (it.checkCommandReq is Loading) return@withState
            repo.checkCommand(type, id)
                .subscribeOnIO()
                .flatMap {
                    // A non-empty certUrl is reused without a request; null or empty fetches one
                    // from the repository.
                    if (certUrl.isNullOrEmpty()) repo.getConfirmUrl(type, id) else Observable.just(certUrl)
                }
                .doOnNext { consumer.accept(it) }
                .doOnNext { onConfirmUrlChanged(it) }
                .map { "TAG_CONFIRM_URL" to it }
                .execute { state, async ->
                    state.copy(checkCommandReq = async)
                }
        }
    }

    fun getDetail(type: CategoryType, id: String) {
        // Falls back to the current items whenever async() yields null, so the list is not
        // cleared.
        repo.getDetail(type, id).execute { state, async ->
            state.copy(items = async() ?: state.items)
        }
    }

    /**
     * Runs without a Loading guard, so overlapping calls each send a request.
     */
    fun notarize(id: String, categoryType: CategoryType) = withState {
        // The type code is 1 for File and Content and 2 for every other category, e.g. a Content
        // item sends (id, 1).
        val body = NotarizeRequest(
            id,
            if (categoryType == CategoryType.File || categoryType == CategoryType.Content) 1 else 2
        )
        // The event is posted once notarization emits, before the detail reload; the reloaded
        // items are written directly, while notarizeReq tracks the whole chain.
        repo.notarize(body).doOnNext {
            LiveEventBus.get<NotarizeEvent>("Notarize_Event").post(NotarizeEvent(categoryType, id))
        }.flatMap { repo.getDetail(categoryType, id) }
            .doOnNext { setState { copy(items = it) } }
            .subscribeOnIO()
            .execute { state, async ->
                state.copy(notarizeReq = async)
            }
    }

    fun onConfirmUrlChanged(certUrl: String) {
        withState {
            // Matches ArrowLabelItem.VO items tagged TAG_CONFIRM_URL; the cast holds because the
            // predicate already checked the type.
            val result = it.items.replaceIf(
                { it2 ->
                    it2 is ArrowLabelItem.VO && it2.tag == "TAG_CONFIRM_URL" },
                { old ->
                    (old as ArrowLabelItem.VO).copy(originValue = certUrl)
                })
            setState {
                copy(items = result)
            }
        }
    }

    fun onDataCertSucceed(dataCurtUrl: String) {
        withState {
            // Matches DataCertItem.VO items by type alone, updating their dataCertUrl.
            val result = it.items.replaceIf({ it2 -> it2 is DataCertItem.VO },
                { old ->
                    (old as DataCertItem.VO).copy(dataCertUrl = dataCurtUrl)
                })
            setState {
                copy(items = result)
            }
        }
    }

}
