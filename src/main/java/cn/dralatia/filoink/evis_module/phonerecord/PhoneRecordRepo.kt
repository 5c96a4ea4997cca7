/*
 * Supplies the phone-record screens with their data: the device contacts grouped into letter
 * sections, a contact search, a call start that first takes one location fix, a call status lookup
 * and paged call records. The contact methods read through ContactUtils.queryList and reshape the
 * list in memory. The call methods share one lazily built RecordApi. Four methods return an
 * Observable for the caller to subscribe to. queryCallStatus subscribes itself and hands its
 * result out through LiveEventBus instead of returning it.
 */
package cn.dralatia.filoink.evis_module.phonerecord

import cn.dralatia.android.qulocation.QuLocation
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLPageData
import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO
import cn.dralatia.filoink.baselib.dto.record.PhoneRecordListVO
import cn.dralatia.filoink.baselib.dto.record.StartRecordCallDTO
import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.RecordApi
import cn.dralatia.filoink.baselib.utils.ContactUtils
import cn.dralatia.filoink.baselib.utils.ContactVO
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.evis_module.phonerecord.view.LetterSection
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.page.FLPageHandler

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat

class PhoneRecordRepo {
    /**
     * Built on first use, then shared by every network method here.
     */
    private val recordApi by lazy {
        QuClient.INSTANCE.provideApi(RecordApi::class.java)
    }

    /**
     * Yields one flat list in display order, in which each LetterSection.VO header is followed by
     * the ContactBinder.VO rows of its letter.
     */
    fun queryContactList(): Observable<List<Any>> {
        return ContactUtils.queryList()
            .map {
                it.map { ci ->
                    LogUtils.d(ci)
                    ContactBinder.VO(name = ci.name, phoneNum = ci.phoneNum)
                }
            }
            .map { sortGroup(it) }
            .subscribeOnIO()
    }

    fun queryContactsBy(filter: String): Observable<List<ContactVO>> {
        // An empty filter returns an empty list without reading contacts. Otherwise a contact
        // matches when its number or its name contains the filter, ignoring case.
        return if (filter.isEmpty()) {
            Observable.just(emptyList())
        } else {
            ContactUtils.queryList()
                .map {
                    it.filter { vo ->
                        vo.phoneNum.contains(filter, true) ||
                                vo.name.contains(filter, true)
                    }
                }
        }
    }

    /**
     * Gives each contact a group letter, sorts by it, and inserts a header wherever the letter
     * changes. Letters A, #, B come out as header A with its rows, then header B with its rows,
     * then header # with its rows.
     */
    private fun sortGroup(contacts: List<ContactBinder.VO>): List<Any> {
        return contacts.map {
            // 取得拼音
            val letter: String = try {
                // An empty name makes first() throw, and the catch turns that into #. Only ASCII
                // letters take this branch.
                if (isLetter(it.name.first())) {
                    /*
                    * 如果是英文 不做拼音转换
                    * */
                    it.name.first().toString().uppercase(Locale.getDefault())
                } else {
                    /*
                    * 如果是中文 转拼音 如果不能转拼音 以#区分
                    * */
                    val defaultFormat = HanyuPinyinOutputFormat()
                    defaultFormat.caseType = HanyuPinyinCaseType.UPPERCASE
                    // For a character pinyin4j cannot convert, such as a digit, the call yields
                    // null, giving #. For a character with several readings only the first reading
                    // is used.
                    PinyinHelper.toHanyuPinyinStringArray(it.name.first(), defaultFormat)?.let { f ->
                        if (f.isNotEmpty()) {
                            f[0].uppercase(Locale.getDefault()).firstOrNull()?.toString() ?: "#"
                        } else {
                            "#"
                        }
                    } ?: "#"
                }
            } catch (e: Throwable) {
                "#"
            }
            // The sort below maps # to lowercase a, which orders after every uppercase letter, so
            // # rows come last. All # rows compare equal, so they stay together.
            it.copy(letter = letter)
        }
            .sortedWith { o1, o2 ->
                (o1.letter ?: "#").let { l1 ->
                    (o2.letter ?: "#").let { l2 ->
                        // 所有#开头的字母排在绝对最后
                        (if (l1 == "#") "a" else l1)
                            .compareTo(if (l2 == "#") "a" else l2)
                    }
                }
            }
            .fold(mutableListOf<Any>()) { al, vo ->
                // 每个字母分组前插入分组标题
                if (al.lastOrNull() == null || (al.lastOrNull() as? ContactBinder.VO)?.letter != vo.letter) {
                    // Because the rows are already sorted, each letter gets exactly one header.
                    al.add(LetterSection.VO(vo.letter ?: ""))
                }
                al.add(vo)
                al
            }
    }

    private fun isLetter(c: Char): Boolean {
        return c in 'a'..'z' || c in 'A'..'Z'
    }

    /**
     * @param phone 电话号码
     * */
    fun getCallingPhoneNumber(phone: String): Observable<StartRecordCallResp> {
        // Takes a single location fix and only then asks the server to start the call. The request
        // sends the number, the Android ID, the coordinates as strings and the mobile environment.
        return QuLocation.Builder(Utils.getApp())
            .interval(200L)
            .onceLocation(true)
            .build()
            .locate()
            .subscribeOnIO()
            .observeOn(Schedulers.io())
            .flatMap {
                recordApi.startRecordCall(
                    StartRecordCallDTO(
                        phone,
                        DeviceUtils.getAndroidID(),
                        it.latitude.toString(),
                        it.longitude.toString(),
                        MobileEnvVO.build()
                    )
                )
            }
            .handle()
    }

    // 使用event bus发送
    fun queryCallStatus(callId: String) {
        // Keeps no result of its own. The status reaches listeners only through the
        // PhoneRecordEvent_QUERY_CALL_STATUS_EVENT bus key.
        recordApi.getRecordStatus(callId)
            .subscribeOnIO()
            .observeOnMain()
            .doOnNext {
                LiveEventBus.get<Any>("PhoneRecordEvent_QUERY_CALL_STATUS_EVENT").post(it)
            }
            .subscribe()
    }

    fun queryCallRecord(listId: String?): Observable<FLPageData<PhoneRecordListVO>> {
        // listId is passed through unchanged and may be null. The page size comes from
        // FLPageHandler.PAGE_SIZE.
        return recordApi.getPhoneRecords(listId, FLPageHandler.PAGE_SIZE)
            .subscribeOnIO()
            .handle()
    }
}
