/*
 * Checks how the main page reacts to common error codes and to a refused token. openMain grants
 * consent, marks the guide seen and logs in before launching, so the splash routes straight to the
 * main page. Each code is passed to handleCommonError directly, and the test checks the dialog,
 * toast or next screen that results.
 */
package cn.dralatia.filoink.shell

import cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.network.handle
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Common error handling on a screen of the running app (the main page), and the forced logout. */
@RunWith(AppTestRunner::class)
class ErrorHandlingTest {

    /**
     * follow returns the activity the splash started, and the cast fails unless it is the main
     * page.
     */
    private fun openMain(phone: String): BaseActivity {
        PrivacyDialogHelper().setGrantedFlag()
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogin(Accounts.loginToken(phone)))
        AppDriver.launch()
        return AppDriver.follow() as BaseActivity
    }

    @Test
    fun code1010AsksForVerificationAndOpensIt() {
        val main = openMain("13800000031")
        main.handleCommonError(NetworkError("", 1010))
        assertTrue(AppDriver.texts(main).contains("为了保障存证、取证的有效性，请您先进行身份认证"))
        AppDriver.click(main, "去认证")
        assertEquals(StartAuthActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun codes1021And3003And3102ShowTheirDialogs() {
        val main = openMain("13800000032")
        main.handleCommonError(NetworkError("", 1021))
        assertTrue(AppDriver.texts(main).contains("您正处于实名认证中，请在实名认证完成后使用该功能"))
        AppDriver.click(main, "我知道了")
        // 3003 and 3102 show the same balance dialog. Each one is dismissed before the next code,
        // so the text check sees only the current dialog.
        for (code in listOf(3003, 3102)) {
            main.handleCommonError(NetworkError("", code))
            assertTrue(AppDriver.texts(main).contains("当前余额不足，请先进行充值"))
            AppDriver.click(main, "我知道了")
        }
    }

    @Test
    fun anUnknownCodeToastsItsMessage() {
        val main = openMain("13800000033")
        // A code with no dialog of its own falls through to a toast of the error's message.
        main.handleCommonError(NetworkError("手机号不能为空", 4001))
        assertTrue(AppDriver.idleUntil(2_000) { AppDriver.toastShown(main, "手机号不能为空") })
    }

    @Test
    fun aTokenTheServerRefusesLogsOut() {
        openMain("13800000034")
        // Replaces the valid token with one the server rejects. The profile call that follows goes
        // through the common handler, which then logs out and opens the login screen.
        SpfDelight.INSTANCE.dispatch(OnLogin("not-a-token"))
        QuClient.INSTANCE.provideApi(UserApi::class.java).profile().handle().test().await()
        assertTrue(AppDriver.idleUntil { !SpfDelight.INSTANCE.state.login.isLogin })
        assertFalse(SpfDelight.INSTANCE.state.login.isLogin)
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }
}
