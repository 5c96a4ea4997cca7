/*
 * Loads the contact list and looks up the calling number for a phone, both through
 * PhoneRecordRepo. Execute writes each request's Async progress into ContactListState.
 */
package cn.dralatia.filoink.evis_module.phonerecord.contact

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordRepo
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.page.FLPageHandler

import com.airbnb.mvrx.Uninitialized

class ContactListVM(state: ContactListState) : BaseViewModel<ContactListState>(state) {

    private val repo = PhoneRecordRepo()

    fun queryContact() {
        // Errors are turned into PageData too, so the stream does not fail and the error travels
        // inside the page-1 result.
        val observable =
            repo.queryContactList().map { FLPageHandler.quickBuild(it, null, 1, false) }
                .onErrorReturn { FLPageHandler.quickBuild(null, it, 1, false) }

        execute(observable) {
            copy(contactsList = it)
        }
    }

    /**
     * 获取通话电话号码，结果交给 consumer
     */
    fun getCallingPhoneNum(phone: String, consumer: SoftConsumer) {
        // Clears the previous response before the new request starts.
        setState { copy(callResp = Uninitialized) }
        // The consumer receives each value before execute records it in state.
        val observable = repo.getCallingPhoneNumber(phone).subscribeOnIO().doOnNext {
            consumer.accept(it)
        }
        execute(observable) {
            copy(callResp = it)
        }
    }

}
