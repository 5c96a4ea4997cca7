/*
 * Immutable Mavericks state for the login screen: the three Async request fields start
 * Uninitialized, the typed values start null, and the screen opens on LoginVM.LOGIN_SMS with the
 * license not accepted.
 */
package cn.dralatia.filoink.account_module.login

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LoginState(
    val loginRequest: Async<Any> = Uninitialized,
    val smsReq: Async<Any> = Uninitialized,//验证码请求
    val subReq: Async<Any> = Uninitialized,
    val phone: String? = null,
    val password: String? = null,
    val smsCode: String? = null,
    val smsPhone: String? = null,
    val loginType: Int = LoginVM.LOGIN_SMS,//当前登录方式
    val acceptLicense: Boolean = false,//是否同意协议
    val isSub:Boolean = false,
    val subName:String? = null,
    val subPwd:String? = null,
) : MavericksState
