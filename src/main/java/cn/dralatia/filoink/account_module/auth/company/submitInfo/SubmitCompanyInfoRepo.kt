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
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /**
     * The verifyOrg result passes through handle() before doOnNext, so updateAuthInfo runs only
     * for items handle() lets through; the chain is subscribed on the IO scheduler.
     */
    fun submit(orgInfo: HashMap<String, Any>): Observable<Unit> {
        val observer = authApi
            .verifyOrg(orgInfo)
            .handle()
            .doOnNext { updateAuthInfo() }
        return observer.subscribeOnIO()
    }

    fun getOrgInfo(): Observable<List<ItemVO>> {
        val observer = authApi.getOrgInfo()
            .map { mapperResponse(it) }
        return observer
    }

    /**
     * Blank form: mapperResponse(null) gives every field a null value, and nationality falls back
     * to the CHINA code.
     */
    fun getEmptyList(): Observable<List<ItemVO>> {
        return Observable.just(mapperResponse(null))
    }

    /**
     * Builds the form rows in display order; a null result or null data yields empty fields rather
     * than an error.
     */
    private fun mapperResponse(result: FLResult<OrgInfoResponse>?): List<ItemVO> {

        val orgInfo = result?.data
        // Nationality is never null here: missing data defaults to the CHINA code, so the
        // description lookup below always gets a code.
        val orgLegalNationality =
            orgInfo?.orgLegalNationality ?: LegalNationality.CHINA.code

        // Card number is the only input with forceTrim off; the nationality selector is shown but
        // disabled, and its text comes from the code.
        return listOf(
            SectionTitleVO(
                title = "组织机构信息"
            ),
            InputTypeVO(
                type = "orgName",
                key = orgInfo?.orgName,
                state = Input.State(
                    name = "企业名称",
                    hint = "请输入企业名称",
                    value = orgInfo?.orgName
                )
            ),
            InputTypeVO(
                type = "orgNumber",
                key = orgInfo?.orgNumber,
                state = Input.State(
                    name = "企业证件号",
                    hint = "请输入统一社会信用代码或工商注册号",
                    value = orgInfo?.orgNumber
                )
            ),
            SelectorTypeVO(
                type = "BankInfo",
                key = BankSearchItem.mapper(orgInfo),
                title = "企业开户行",
                value = orgInfo?.subbranchName,
                hint = "请输入企业开户行",
                valueMapper = {
                    (it as BankSearchItem).toMap()
                }
            ),
            InputTypeVO(
                type = "cardNo",
                key = orgInfo?.cardNo,
                state = Input.State(
                    name = "企业开户行账号/卡号",
                    hint = "请输入企业开户行账号/卡号",
                    value = orgInfo?.cardNo,
                    forceTrim = false
                )
            ),
            SectionTitleVO(
                title = "法人"
            ),
            InputTypeVO(
                type = "orgLegalName",
                key = orgInfo?.orgLegalName,
                state = Input.State(
                    name = "法定代表人名称",
                    hint = "请输入法定代表人名称",
                    value = orgInfo?.orgLegalName
                )
            ),
            SelectorTypeVO(
                type = "orgLegalNationality",
                key = orgLegalNationality,
                title = "法人所在国籍/地区",
                value = LegalNationality.getNationalityByCode(orgLegalNationality).desc,
                isEnable = false
            )
        )
    }

    private fun updateAuthInfo() {
    }
}
