/*
 * Checks where the splash sends the app once the config fetch finishes, driven only by the stored
 * guide and login state. Consent is granted before each test so the privacy dialog never
 * interrupts. nextScreen reads the class of the next started intent. The last test points the
 * client at a closed port to force the fetch to fail.
 */
package cn.dralatia.filoink.shell

import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.guide.GuideActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Config fetch at start and the routing after it: guide, else login, else main; a failure stays. */
@RunWith(AppTestRunner::class)
class ConfigRoutingTest {

    /**
     * The splash would otherwise wait on the privacy dialog, and no routing would happen.
     */
    @Before
    fun consentGiven() = PrivacyDialogHelper().setGrantedFlag()

    private fun nextScreen() = AppDriver.nextStarted()!!.component!!.className

    @Test
    fun firstRunSavesTheConfigAndOpensTheGuide() {
        AppDriver.launch()
        assertEquals(GuideActivity::class.java.name, nextScreen())
        assertNotNull(ConfigRepo.config.feeRules)
    }

    @Test
    fun guideSeenAndLoggedOutOpensLogin() {
        SpfDelight.INSTANCE.dispatch(OnGuide)
        AppDriver.launch()
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun loggedInOpensMain() {
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogin(Accounts.loginToken("13800000011")))
        AppDriver.launch()
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun failedConfigToastsAndTheSplashStays() {
        // Port 1 on loopback has nothing listening, so the config request fails with a network
        // error.
        QuClient.INSTANCE.initialize("http://127.0.0.1:1/") {}
        val splash = AppDriver.launch()
        assertTrue(AppDriver.idleUntil(20_000) { AppDriver.toastShown(splash, "网络异常，请检查后再试") })
        // Nothing is started within 500 ms, so the app stays on the splash.
        assertNull(AppDriver.nextStarted(500))
        assertFalse(splash.isFinishing)
    }
}
