/*
 * Supplies the data behind the company information form. getOrgInfo fetches saved organization
 * info and maps it into a list of section titles, text inputs and selectors, while getEmptyList
 * yields the same list with no values filled in. submit sends the collected form map to the verify
 * endpoint, passes the result through handle, calls updateAuthInfo on each emitted item and
 * subscribes on the IO scheduler. mapperResponse alone decides which fields the form has and their
 * order.
 */
package cn.dralatia.filoink.account_module.auth.company.submitInfo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.auth.company.vo.InputTypeVO
import cn.dralatia.filoink.account_module.auth.company.vo.SectionTitleVO
import cn.dralatia.filoink.account_module.auth.company.vo.SelectorTypeVO
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.baselib.constants.LegalNationality
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.baselib.dto.auth.OrgInfoResponse
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.network.handle

import io.reactivex.Observable

import java.util.HashMap

class SubmitCompanyInfoRepo {
    /**
     * One API instance per repo, used by both submit and getOrgInfo.
     */
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    fun submit(orgInfo: HashMap<String, Any>): Observable<Unit> {
        val observer = authApi
            .verifyOrg(orgInfo)
            .handle()
            .doOnNext { _: Any -> updateAuthInfo() }
        // Only submit applies subscribeOnIO; getOrgInfo leaves scheduling to its caller.
        return observer.subscribeOnIO()
    }

    fun getOrgInfo(): Observable<List<ItemVO>> {
        // The raw response goes straight to mapperResponse, so a result whose data is null still
        // yields the full list with empty fields and the default nationality.
        val observer = authApi.getOrgInfo()
            .map { mapperResponse(it) }
        return observer
    }

    fun getEmptyList(): Observable<List<ItemVO>> {
        // Mapping null leaves every field without a value and the nationality at the China code,
        // so the blank form has the same layout as a loaded one.
        return Observable.just(mapperResponse(null))
    }

    /**
     * Builds eight items in fixed order: title, name, number, bank selector, card number, title,
     * legal name, nationality selector; formName is each field's key and originValue its starting
     * value.
     */
    private fun mapperResponse(result: FLResult<OrgInfoResponse>?): List<ItemVO> {

        val orgInfo = result?.data
        // With no info or no nationality this falls back to the China code, and that one code sets
        // both the selector's value and its displayed description.
        val orgLegalNationality =
            orgInfo?.orgLegalNationality ?: LegalNationality.CHINA.code

        return listOf(
            SectionTitleVO(
                sectionTitle = "组织机构信息"
            ),
            InputTypeVO(
                formName = "orgName",
                originValue = orgInfo?.orgName,
                viewModel = Input.State(
                    title = "企业名称",
                    hint = "请输入企业名称",
                    text = orgInfo?.orgName
                )
            ),
            InputTypeVO(
                formName = "orgNumber",
                originValue = orgInfo?.orgNumber,
                viewModel = Input.State(
                    title = "企业证件号",
                    hint = "请输入统一社会信用代码或工商注册号",
                    text = orgInfo?.orgNumber
                )
            ),
            SelectorTypeVO(
                formName = "BankInfo",
                originValue = BankSearchItem.mapper(orgInfo),
                title = "企业开户行",
                content = orgInfo?.subbranchName,
                placeholder = "请输入企业开户行",
                formValueMapper = {
                    (it as BankSearchItem).toMap()
                }
            ),
            InputTypeVO(
                formName = "cardNo",
                originValue = orgInfo?.cardNo,
                viewModel = Input.State(
                    title = "企业开户行账号/卡号",
                    hint = "请输入企业开户行账号/卡号",
                    text = orgInfo?.cardNo,
                    forceTrim = false
                )
            ),
            SectionTitleVO(
                sectionTitle = "法人"
            ),
            InputTypeVO(
                formName = "orgLegalName",
                originValue = orgInfo?.orgLegalName,
                viewModel = Input.State(
                    title = "法定代表人名称",
                    hint = "请输入法定代表人名称",
                    text = orgInfo?.orgLegalName
                )
            ),
            SelectorTypeVO(
                formName = "orgLegalNationality",
                originValue = orgLegalNationality,
                title = "法人所在国籍/地区",
                content = LegalNationality.getNationalityByCode(orgLegalNationality).desc,
                isEnable = false
            )
        )
    }

    private fun updateAuthInfo() {
    }
}
