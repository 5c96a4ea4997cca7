/*
 * Looks up contacts by phone number and stores the result in the search state; the lookup runs on
 * the IO scheduler. Each ContactVO becomes a ContactBinder row with no letter, and the list is
 * wrapped as the first page. A second flow fetches a calling number, passes each emitted value to
 * a callback and keeps the response in callResp.
 */
package cn.dralatia.filoink.evis_module.phonerecord.search

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.utils.ContactVO
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordRepo
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.page.FLPageHandler
import com.airbnb.mvrx.Uninitialized

class ContactSearchVM(
        state: ContactSearchState
) : BaseViewModel<ContactSearchState>(state) {

    private val repo = PhoneRecordRepo()

    /**
     * Last number passed to query. It is read again when results arrive, so it is volatile.
     */
    @Volatile
    private var latestPhone: String? = null

    fun query(phone: String) {
        latestPhone = phone
        val request = repo.queryContactsBy(phone)
                .subscribeOnIO()
                .map { it.map2VOList() }
                .map { FLPageHandler.quickBuild(it, null, FLPageHandler.FIRST_INDEX) }
                .onErrorReturn { FLPageHandler.quickBuild(null, it, FLPageHandler.FIRST_INDEX) }
        // An outdated query leaves the state unchanged. For example, results for "13" that arrive
        // after "138" was queried are dropped.
        execute(request) { if (phone == latestPhone) copy(pageData = it) else this }
    }

    private fun List<ContactVO>.map2VOList(): List<ContactBinder.VO> {
        return this.map {
            ContactBinder.VO(null, it.name, it.phoneNum)
        }
    }

    fun getCallingPhoneNum(phone: String, consumer: SoftConsumer) {
        // Clears any previous call response before the new request starts.
        setState { copy(callResp = Uninitialized) }
        val request = repo.getCallingPhoneNumber(phone)
                .subscribeOnIO()
                .doOnNext { consumer.accept(it) }
        execute(request) { copy(callResp = it) }
    }

}
