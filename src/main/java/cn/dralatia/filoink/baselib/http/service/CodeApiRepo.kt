/*
 * Builds the login-code and SMS-login requests with RxHttp rather than Retrofit. Each returns an
 * Await that a coroutine must await to send the request and get the parsed FLResult.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.code.LoginCodeDto
import cn.dralatia.filoink.baselib.dto.code.LoginSmsRespDTO
import cn.dralatia.filoink.baselib.dto.code.SmsLoginDTO
import cn.dralatia.filoink.baselib.http.parser.ResponseParser

import rxhttp.toParser
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp

object CodeApiRepo {

  fun getLoginCode(phone: String): Await<FLResult<LoginCodeDto>> {

    val data = LoginCodeDto(phone)
    // The anonymous ResponseParser subclass keeps LoginCodeDto as a type argument that survives
    // erasure, which parsing relies on.
    return RxHttp.postBody("v2/code/getLoginCode")
      .setBody(data)
      .toParser(object : ResponseParser<LoginCodeDto>() {})

  }

  fun loginBySmsCode(phone: String, smsCode: String): Await<FLResult<LoginSmsRespDTO>> {
    val data = SmsLoginDTO(phone, smsCode)
    return RxHttp.postBody("v2/session/verificationCodeLogin")
      .setBody(data)
      .toParser(object : ResponseParser<LoginSmsRespDTO>() {})
  }
}
