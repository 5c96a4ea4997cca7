/*
 * Holds the app-wide Redux-style store of AppState, restored from shared preferences at startup,
 * plus per-request signature headers. initialize must run before dispatch, getState, getStore or
 * state, since store is lateinit and throws until it is set. setSignInHeader hashes a request body
 * with a server timestamp and a random six-character nonce, then leaves the results in the three
 * header fields for a caller to read.
 */
package cn.dralatia.filoink.baselib.spf

import android.content.Context

import cn.dralatia.android.quredux.Action
import cn.dralatia.android.quredux.Store
import cn.dralatia.filoink.baselib.http.ServerTimeHelper
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.engine.SpfStorageEngine
import cn.dralatia.filoink.baselib.spf.middleware.validateTokenMiddleware
import cn.dralatia.filoink.baselib.spf.persist.SpfPersist
import cn.dralatia.filoink.baselib.spf.reducer.authReducer
import cn.dralatia.filoink.baselib.spf.reducer.configReducer
import cn.dralatia.filoink.baselib.spf.reducer.jumpReducer
import cn.dralatia.filoink.baselib.spf.reducer.loginReducer
import cn.dralatia.filoink.baselib.spf.reducer.logoutReducer
import cn.dralatia.filoink.baselib.spf.reducer.postLoginReducer
import cn.dralatia.filoink.baselib.spf.reducer.profileReducer
import cn.dralatia.filoink.baselib.spf.reducer.roleReducer
import cn.dralatia.filoink.baselib.spf.serializer.JsonSerializer

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils

import java.security.SecureRandom
import java.util.Locale

class SpfDelight private constructor() {
    companion object {
        /**
         * Created on first access; Kotlin's default lazy is synchronized, so only one instance is
         * built.
         */
        val INSTANCE by lazy { SpfDelight() }
        val state: AppState get() = INSTANCE.state
    }

    /**
     * Renames the JVM getter so it does not clash with the explicit getStore() below; the state
     * property below does the same against getState().
     */
    @get:JvmName("store")
    lateinit var store: Store<AppState>

    var isAudioHiddenAlert = false
    // 是否需要弹出隐藏视频的提示
    var isVideoHiddenAlert = false

    // request header中加入签名参数相关
    var timestampHeader = ""
    var nonceHeader = ""
    var signHeader = ""
    private val secureRandom = SecureRandom()
    private val alphabet = "1234567890" +
            "abcdefghijklmnopqrstuvwxyz" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    fun initialize(context: Context) {
        SpfPersist<AppState>(JsonSerializer(), SpfStorageEngine(context)).apply {
            // When load() returns null a fresh AppState is used; the same SpfPersist that loaded
            // the state also supplies the second middleware.
            store = Store(
                state = this.load() ?: AppState(),
                reducers = listOf(
                    ::configReducer,
                    ::loginReducer,
                    ::authReducer,
                    ::profileReducer,
                    ::roleReducer,
                    ::postLoginReducer,
                    ::jumpReducer,
                    ::logoutReducer
                ),
                middlewares = listOf(
                    ::validateTokenMiddleware,
                    this.createMiddleware()
                )
            )
        }
    }

    fun dispatch(action: Action) = store.dispatch(action)
    fun getState() = store.state
    fun getStore() = store
    val state: AppState @JvmName("state") get() = store.state


    /**
     * 设置签名Header
     */
    fun setSignInHeader(body: String) {
        val timestamp = ServerTimeHelper.getCurrentTime()
        val nonce = getRandomString(6)
        // Example: body "a=1", time 1000 and nonce "x7Kq2Z" give
        // "a=1&timestamp=1000&nonce=x7Kq2Z", whose upper-case MD5 hex becomes signHeader.
        val signStr = "$body&timestamp=$timestamp&nonce=$nonce"
        val signMd5 = EncryptUtils.encryptMD5ToString(signStr).toUpperCase(Locale.ROOT)
        LogUtils.d("signStr:$signStr")
        LogUtils.d("sign:$signMd5")
        timestampHeader = timestamp.toString()
        nonceHeader = nonce
        signHeader = signMd5
    }

    /**
     * Returns a value from 0 to count inclusive, because the bound passed to nextInt is exclusive.
     */
    private fun getRandom(count: Int): Int {
        return secureRandom.nextInt(count + 1)
    }

    private fun getRandomString(length: Int): String {
        val sb = StringBuffer()
        val len = alphabet.length
        // 随机生成字符串
        for (i in 0..length - 1) {
            // With 62 alphabet characters this passes 61, so indices span 0..61 and every
            // character can be drawn.
            sb.append(alphabet[getRandom(len - 1)])
        }
        return sb.toString()
    }
}
