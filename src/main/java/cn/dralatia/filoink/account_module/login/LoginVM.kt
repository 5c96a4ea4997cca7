/*
 * Holds the login screen's state and runs its sign-in requests. Field and toggle callbacks copy
 * input into LoginState. login() picks one of three paths: sub-account, SMS code, or phone and
 * password. Each path runs on Dispatchers.IO, dispatches the token through SpfDelight, pauses,
 * fires a profile fetch and reports its Async result in loginRequest. getSmsCode reports its
 * result in smsReq the same way. The needed fields must be set first, or the call silently does
 * nothing.
 */
package cn.dralatia.filoink.account_module.login

import cn.dralatia.filoink.baselib.dto.SessionRequest
import cn.dralatia.filoink.baselib.dto.SubSessionRequest
import cn.dralatia.filoink.baselib.dto.code.LoginCodeDto
import cn.dralatia.filoink.baselib.dto.code.LoginSmsRespDTO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApiRepo
import cn.dralatia.filoink.baselib.http.service.SessionApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.baselib.spf.action.OnRole
import cn.dralatia.filoink.main.MainVM
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.network.handleResult

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn


class LoginVM(state: LoginState) : MavericksViewModel<LoginState>(state) {

    /**
     * Kept outside LoginState and changed only by setLoginType, so it stays true until that is
     * called, whatever loginType the initial state holds.
     */
    var isSms = true

    private val api = QuClient.INSTANCE.provideApi(SessionApi::class.java)

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    /** execute in call form, `execute(flow) { reducer }`, for the calls below. */
    private fun <T> execute(flow: Flow<T>, reducer: LoginState.(Async<T>) -> LoginState) = flow.execute(reducer = reducer)

    fun login() {
        withState {
            // isSub outranks loginType. A missing field returns before execute runs, so
            // loginRequest is not set to Loading.
            if (it.isSub) {
                val name = it.subName ?: return@withState
                val password = it.subPwd ?: return@withState
                execute(flow {
                    emit(doSubLogin(name, password))
                }.flowOn(Dispatchers.IO)) {
                    copy(loginRequest = it)
                }
            } else if (it.loginType == LOGIN_SMS) {
                val smsCode = it.smsCode ?: return@withState
                val phone = it.smsPhone ?: return@withState
                execute(flow<LoginSmsRespDTO> {
                    // The cast relies on handleResult yielding a LoginSmsRespDTO. Anything thrown
                    // inside the flow ends up as a Fail in loginRequest through execute.
                    val loginDto = CodeApiRepo.loginBySmsCode(phone, smsCode).await().handleResult() as LoginSmsRespDTO
                    SpfDelight.INSTANCE.dispatch(OnLogin(loginDto.token))
                    // The profile request is issued only 120 ms after the token has been
                    // dispatched.
                    delay(120)
                    // The subscription is not awaited, so the flow can emit and loginRequest can
                    // succeed before OnProfile is dispatched.
                    userApi.profile().handle().doOnNext { p ->
                        SpfDelight.INSTANCE.dispatch(OnProfile(p))
                    }.subscribe()
                    // A null userIsNew is treated as an existing user.
                    MainVM.setNewUser(loginDto.userIsNew ?: false)
                    emit(loginDto)
                }.flowOn(Dispatchers.IO)) {
                    copy(loginRequest = it)
                }
            } else {
                val phone = it.phone ?: return@withState
                val password = it.password ?: return@withState
                execute(flow {
                    emit(doLogin(phone, password))
                }.flowOn(Dispatchers.IO)) {
                    copy(loginRequest = it)
                }
            }
        }
    }

    private suspend fun doLogin(phone: String, password: String): String {
        // The session result's string form becomes both the stored token and the value emitted
        // into loginRequest.
        val t = api.session2(SessionRequest(pwd = password, phone = phone)).handleResult().toString() ?: ""
        SpfDelight.INSTANCE.dispatch(OnLogin(t))
        delay(120)
        userApi.profile().handle().doOnNext { p ->
            SpfDelight.INSTANCE.dispatch(OnProfile(p))
        }.subscribe()
        return t
    }

    private suspend fun doSubLogin(name: String, pwd: String): String {
        val t = api.sessionSub(SubSessionRequest(username = name, password = pwd)).handleResult().toString() ?: ""
        // Sub-account logins record the SUB_USER role before the token, while doLogin dispatches
        // no role.
        SpfDelight.INSTANCE.dispatch(OnRole("SUB_USER"))
        SpfDelight.INSTANCE.dispatch(OnLogin(t))
        delay(120)
        userApi.profile().handle().doOnNext { p ->
            SpfDelight.INSTANCE.dispatch(OnProfile(p))
        }.subscribe()
        return t
    }

    fun onPhoneChange(phone: String) = setState { copy(phone = phone) }

    fun onSmsPhoneChange(phone: String) = setState { copy(smsPhone = phone) }

    fun onPasswordChange(pwd: String) = setState { copy(password = pwd) }

    fun onSmsCodeChange(sms: String) = setState { copy(smsCode = sms) }

    fun setLoginType(loginType: Int) {
        setState {
            copy(loginType = loginType)
        }
        // setState is applied asynchronously, so isSms can change before the state shows the new
        // loginType.
        isSms = loginType == LOGIN_SMS
    }

    fun getSmsCode() {
        withState {
            val phone = it.smsPhone ?: return@withState
            execute(flow<LoginCodeDto> {
                // The result goes to smsReq rather than loginRequest, so the code request and the
                // login are tracked separately.
                val loginDto = CodeApiRepo.getLoginCode(phone).await().handleResult() as LoginCodeDto
                emit(loginDto)
            }.flowOn(Dispatchers.IO)) {
                copy(smsReq = it)
            }
        }
    }

    fun setAcceptLicense(accept: Boolean) {
        setState {
            copy(acceptLicense = accept)
        }
    }

    fun setIsSub(isSub: Boolean) {
        setState {
            copy(isSub = isSub)
        }
    }

    fun onSubNameChange(name: String) {
        setState {
            copy(subName = name)
        }
    }

    fun onSubPwdChange(pwd: String) {
        setState {
            copy(subPwd = pwd)
        }
    }

    companion object {

        /**
         * Any loginType other than LOGIN_SMS takes the password path, so LOGIN_PWD is never
         * compared in login().
         */
        const val LOGIN_SMS = 1
        const val LOGIN_PWD = 2

    }


}
