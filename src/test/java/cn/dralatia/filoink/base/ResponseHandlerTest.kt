/*
 * Drives the handle() and handleResult() extensions with hand-built FLResult values while
 * SpfDelight holds the login set in @Before. Both an Observable and a Single go through handle().
 * The login state read afterwards shows whether a given code logged the user out.
 */
package cn.dralatia.filoink.base

import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.network.handleResult
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** handle(): code 0 gives the data, any other code a NetworkError; the token codes also log out. */
@RunWith(AppTestRunner::class)
class ResponseHandlerTest {

    private val spf = SpfDelight.INSTANCE

    @Before
    fun login() {
        // Each test starts logged in, so a logout caused by a token code can be seen in the state.
        spf.dispatch(OnLogin("token-1"))
    }

    @Test
    fun aNonZeroCodeIsANetworkErrorAndKeepsTheLogin() {
        assertEquals("data", Observable.just(FLResult(0, "", "data")).handle().blockingFirst())
        val error = Observable.just(FLResult(1005, "手机号或密码错误", "")).handle().test().errors().single()
        assertEquals(1005, (error as NetworkError).code)
        assertEquals("手机号或密码错误", error.msg)
        assertTrue(spf.state.login.isLogin)
    }

    @Test
    fun theTokenCodesLogOut() {
        for (code in listOf(9009, 9010, 9011, 9013)) {
            // The user logs in again on each pass; otherwise the previous code's logout would make
            // the next isLogin check pass whatever handle() did.
            spf.dispatch(OnLogin("token-$code"))
            Single.just(FLResult(code, "登录已失效", "")).handle().test().assertError(NetworkError::class.java)
            assertFalse("code $code", spf.state.login.isLogin)
        }
        spf.dispatch(OnLogin("token-2"))
        try {
            // handleResult() works on the plain value and throws instead of emitting an error, so
            // reaching fail() means it returned normally.
            FLResult(9010, "登录已失效", "").handleResult()
            fail()
        } catch (e: NetworkError) {
            assertEquals(9010, e.code)
        }
        // The empty token shows that handleResult() logs out just as handle() does.
        assertEquals("", spf.state.login.token)
    }
}
