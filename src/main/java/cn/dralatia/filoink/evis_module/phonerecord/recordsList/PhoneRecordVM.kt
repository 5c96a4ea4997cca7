/*
 * Loads the call history one page at a time, names each number from the device contacts, and also
 * runs lookups for outgoing calls and refreshes when an event arrives. loadData pages through repo
 * results using the last record id as the cursor and turns failures into error pages.
 * getCallingPhoneNum clears callResp before each lookup. registerRefreshEvent sets autoRefresh
 * whenever that bus event arrives.
 */
package cn.dralatia.filoink.evis_module.phonerecord.recordsList

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.utils.ContactUtils
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordRepo
import cn.dralatia.filoink.evis_module.phonerecord.recordsList.item.PhoneCallLogItem
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.page.FLListIdPage
import cn.dralatia.filoink.page.FLListIdPageHandler
import com.airbnb.mvrx.Uninitialized
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class PhoneRecordVM(state: PhoneRecordState) : BaseViewModel<PhoneRecordState>(state) {

    private val repo = PhoneRecordRepo()

    fun loadData(page: Any?) {
        // Any other page type is ignored and leaves state unchanged.
        if (page !is FLListIdPage) {
            return
        }
        val curId = page.curPage as? String
        val asyncPage = repo.queryCallRecord(curId)
            .map { it.elements ?: emptyList() }
            .map { callRecordVOs ->
                val contacts = ContactUtils.doGetList()
                // Match each call record with a local contact by phone number to show its name
                val models = callRecordVOs.map { record ->
                    val contact = contacts.find { it.phoneNum == record.number }
                    PhoneCallLogItem.VO(
                        id = record.id,
                        phone = record.number,
                        name = contact?.name ?: "",
                        time = record.time,
                        isSuccess = record.success
                    )
                }
                // The next cursor is the id of the last record. An empty page keeps curId, so
                // requesting "A" and getting nothing gives "A" as the next index.
                val lastId = callRecordVOs.lastOrNull()?.id ?: curId
                models to lastId
            }
            .map {
                FLListIdPageHandler.quickBuild(
                    data = it.first,
                    err = null,
                    pageIndex = curId,
                    nextPageIndex = it.second
                )
            }
            .onErrorReturn {
                it.printStackTrace()
                // A failure becomes a page with null data and a null next index, so the stream
                // ends with a value instead of an error.
                FLListIdPageHandler.quickBuild(null, it, curId, null)
            }
        execute(asyncPage) { copy(pageData = it) }
    }

    fun getCallingPhoneNum(phone: String, consumer: SoftConsumer) {
        // Clears the previous result so observers do not treat it as the answer to this lookup.
        setState { copy(callResp = Uninitialized) }
        val querySoft = repo.getCallingPhoneNumber(phone).subscribeOnIO()
            .doOnNext { consumer.accept(it) }
        execute(querySoft) { copy(callResp = it) }
    }

    fun registerRefreshEvent(lifecycleOwner: LifecycleOwner) {
        LiveEventBus.get<Any>("PhoneRecordEvent_ON_PHONE_CALL_IDLE")
                .observe(lifecycleOwner, Observer {
                    LogUtils.d("receive", "PhoneRecordEvent_ON_PHONE_CALL_IDLE")
                    setState {
                        copy(
                            autoRefresh = System.currentTimeMillis() to true
                        )
                    }
                })
    }
}
