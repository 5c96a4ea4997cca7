package cn.dralatia.filoink.app

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** A session on the stand-in server, made as the login screen makes it (SMS code to the server's log). */
object Accounts {
    private val http = OkHttpClient()

    private fun post(path: String, body: String): JSONObject {
        val req = Request.Builder().url(TestServer.server.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(req).execute().use { JSONObject(it.body!!.string()) }
    }

    fun loginToken(phone: String): String {
        post("v2/code/getLoginCode", """{"phone":"$phone"}""")
        val code = TestServer.server.lastCode(phone)
        val answer = post("v2/session/verificationCodeLogin", """{"phone":"$phone","verificationCode":"$code"}""")
        return answer.getJSONObject("data").getString("token")
    }

    /** An account registered as the register screens do it (code, verify, password); answers its token. */
    fun register(phone: String, pwd: String): String {
        post("v2/code/phone", """{"phone":"$phone","type":1}""")
        val code = TestServer.server.lastCode(phone)
        post("v2/code/phoneVerify", """{"phone":"$phone","code":"$code"}""")
        return post("v2/user/register", """{"phone":"$phone","code":"$code","password":"$pwd"}""").getString("data")
    }
}
