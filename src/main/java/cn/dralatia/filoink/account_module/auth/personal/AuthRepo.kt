/*
 * Gives the personal verification screens Observables for the face-check URL, auth info,
 * organization step-back and profile, built from AuthApi and UserCentreRepo. Chains ending in
 * handle() turn an FLResult-wrapped stream into its bare payload; only some chains add
 * subscribeOnIO, and they place it before or after handle().
 */
package cn.dralatia.filoink.account_module.auth.personal

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.userCentre.UserCentreRepo
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.auth.AuthFaceDetectUrl
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.network.handle
import io.reactivex.Observable

class AuthRepo {

    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val userCenterRepo = UserCentreRepo()
    /**
     * Pass (Name, Id Num), return face check url
     */
    fun getFaceDetectUrl(name: String, idCardNum: String, authType: Int): Observable<AuthFaceDetectUrl> {
        // The request carries a fixed deep link as its first argument, and the id number comes
        // before the name, the reverse of this method's parameters.
        val req = AuthVerifyReq(
            "chq_android://auth/faceDetect",
            idCardNum,
            name,
            authType
        )
        return authApi.verifyPerson(req)
            .handle()
            .subscribeOnIO()
    }

    fun getAuthInfo(): Observable<AuthInfoResp> {
        // handle() unwraps the FLResult from refreshAuthInfo into AuthInfoResp; unlike
        // getAuthInfoResp, no subscribeOnIO is applied here.
        return userCenterRepo
            .refreshAuthInfo()
            .handle()
    }

    /**
     * Keeps the FLResult wrapper so the caller can inspect the result itself instead of going
     * through handle().
     */
    fun getAuthInfoResp(): Observable<FLResult<AuthInfoResp>> {
        return userCenterRepo
            .refreshAuthInfo()
            .subscribeOnIO()
    }


    /**
     * Organization Authentication
     */
    fun orgReturnPrevious(): Observable<Unit> {
        return authApi.orgVerifyReturnPrevious()
            .subscribeOnIO()
            .handle()
    }

    /**
     * Returns refreshProfile as is, with neither handle() nor subscribeOnIO added.
     */
    fun getUserInfo(): Observable<ProfileResponse> = userCenterRepo.refreshProfile()
}
