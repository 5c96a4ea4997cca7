/*
 * Wraps the auth API calls for the organization amount check, each returning an Observable of
 * FLResult. Only verifyAmount subscribes on the IO scheduler itself; callers handle threading for
 * the other two.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.dto.auth.VerifyAmountBody
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import io.reactivex.Observable
import java.math.BigDecimal
import kotlin.Unit

class OrgVerifyAmountRepo {
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    fun getAuthInfo(): Observable<FLResult<AuthInfoResp>> {
        return authApi.getAuthInfo()
    }
    fun resetAmount(): Observable<FLResult<Unit>> {
        return authApi.resetAmount()
    }

    fun verifyAmount(amountInputText: String): Observable<FLResult<Unit>> {
        // The input is read as the digits after the decimal point, so "12" becomes 0.12.
        // Non-numeric text makes BigDecimal throw here, before any Observable exists.
        val verifyAmount = BigDecimal("0.${amountInputText}").toDouble()
        return authApi.verifyAmount(VerifyAmountBody(verifyAmount)).subscribeOnIO()
    }
}
