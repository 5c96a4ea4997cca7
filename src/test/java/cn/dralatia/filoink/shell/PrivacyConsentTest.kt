/*
 * Checks the privacy consent on the splash at first start. Each test clears the stored consent
 * first and then drives the dialog by clicking its labels. Agreeing opens the guide and remembers
 * the answer. Disagreeing leads to a second dialog, whose choices either go on or close the app,
 * and the policy link opens the web page.
 */
package cn.dralatia.filoink.shell

import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.guide.GuideActivity
import cn.dralatia.filoink.h5.SimpleH5WebActivity
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Privacy consent at first start, from the launcher. */
@RunWith(AppTestRunner::class)
class PrivacyConsentTest {

    /** blankj's SPUtils keeps its preferences across tests in one sandbox: start each test before consent. */
    @Before
    fun firstStart() = SPUtils.getInstance("SHOW_PRIVACY").clear()

    @Test
    fun agreeGoesOnAndIsRemembered() {
        val splash = AppDriver.launch()
        assertTrue(AppDriver.texts(splash).any { it.startsWith("感谢您信任并使用飞洛印！") })
        AppDriver.click(splash, "同意")
        assertEquals(GuideActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        // The consent is remembered, so the dialog is not needed on the next start.
        assertFalse(PrivacyDialogHelper().checkNeedShowDialog())
    }

    @Test
    fun agreeClosesThePrivacyDialog() {
        val splash = AppDriver.launch()
        AppDriver.click(splash, "同意")
        // The agree label leaving the screen shows the dialog has closed.
        assertTrue(AppDriver.texts(splash).toString(), AppDriver.idleUntil { "同意" !in AppDriver.texts(splash) })
    }

    @Test
    fun explainDialogAgreeGoesOn() {
        val splash = AppDriver.launch()
        AppDriver.click(splash, "不同意")
        // The explain dialog's agree button leads to the guide, the same as agreeing the first
        // time.
        AppDriver.click(splash, "同意并继续")
        assertEquals(GuideActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun explainDialogDisagreeClosesEveryActivity() {
        val splash = AppDriver.launch()
        AppDriver.click(splash, "不同意")
        assertTrue(AppDriver.texts(splash).contains("不同意并退出"))
        AppDriver.click(splash, "不同意并退出")
        assertTrue(splash.isFinishing)
        // No consent was stored, so the dialog is still needed next time.
        assertTrue(PrivacyDialogHelper().checkNeedShowDialog())
    }

    @Test
    fun linkOpensThePolicyPage() {
        val splash = AppDriver.launch()
        AppDriver.click(splash, "隐私政策")
        val next = AppDriver.nextStarted()!!
        assertEquals(SimpleH5WebActivity::class.java.name, next.component!!.className)
    }
}
