/*
 * Searches contacts by number and requests a calling number, pushing each async result into
 * PhoneCallState through execute.
 */
package cn.dralatia.filoink.evis_module.phonerecord.phonecall

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.utils.ContactVO
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordRepo
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.page.FLPageHandler

import com.airbnb.mvrx.Uninitialized

class PhoneCallVM(state: PhoneCallState) : BaseViewModel<PhoneCallState>(state) {

  val repo = PhoneRecordRepo()

  /**
   * Holds the newest query number; a result whose number differs is dropped, so an older, slower
   * search cannot replace a later one's page.
   */
  @Volatile
  private var latestNum: String? = null

  fun query(num: String) {
    latestNum = num
    execute(
      repo.queryContactsBy(num)
        .subscribeOnIO()
        .map { data: List<ContactVO> ->
          data.map { vo: ContactVO ->
            ContactBinder.VO(
              name = vo.name,
              phoneNum = vo.phoneNum
            )
          }
        }
        .map {
          FLPageHandler.quickBuild(it, null, 1, false)
        }, { if (num == latestNum) copy(pageData = it) else this }
    )
  }


  fun getCallingPhoneNum(phone: String, consumer: SoftConsumer) {
    // Reset first so an earlier call's response is not shown while this request runs.
    setState { copy(callResp = Uninitialized) }
    execute(
      repo.getCallingPhoneNumber(phone)
        .subscribeOnIO()
        .doOnNext {
          // The consumer gets the response before it is copied into state.
          consumer.accept(it)
        }, { copy(callResp = it) }
    )
  }

}
