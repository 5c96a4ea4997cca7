/*
 * Checks the main page's bottom tabs, its handling of a new intent and its back key. openMain
 * returns an ActivityController rather than the activity, so a test can deliver a new intent to
 * the running page. The page is reached from the splash after consent, a seen guide and a login
 * are stored.
 */
package cn.dralatia.filoink.shell

import android.content.Intent
import android.view.KeyEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import org.robolectric.android.controller.ActivityController

/** The main page, reached from the splash when logged in. */
@RunWith(AppTestRunner::class)
class MainPageTest {

    /**
     * The controller wraps the intent the splash started, so c.get() is that main page.
     */
    private fun openMain(phone: String): ActivityController<Activity> {
        PrivacyDialogHelper().setGrantedFlag()
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogin(Accounts.loginToken(phone)))
        AppDriver.launch()
        return AppDriver.controller(AppDriver.nextStarted()!!)
    }

    @Test
    fun tabsPageNumProfileRefreshAndBack() {
        val c = openMain("13800000021")
        val main = c.get() as MainActivity
        // Profile and auth come from the server on resume.
        assertTrue(AppDriver.idleUntil { SpfDelight.INSTANCE.state.profileState.profile.phone == "13800000021" })
        assertTrue(AppDriver.texts(main).containsAll(listOf("首页", "证据", "我的")))

        val navi = main.findViewById<BottomNavigationView>(R.id.bottom_navi)!!
        AppDriver.click(main, "证据")
        AppDriver.idleUntil { navi.selectedItemId == R.id.navi_evidences }
        assertEquals(R.id.navi_evidences, navi.selectedItemId)

        // pageNum 2 selects the third tab, the profile tab.
        c.newIntent(Intent().putExtra("pageNum", 2))
        AppDriver.idleUntil { navi.selectedItemId == R.id.navi_profile }
        assertEquals(R.id.navi_profile, navi.selectedItemId)

        // The page does not consume the back key here and stays open.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(main.isFinishing)
    }

    @Test
    fun anIntentWithoutPageNumKeepsThePage() {
        val c = openMain("13800000022")
        val navi = c.get().findViewById<BottomNavigationView>(R.id.bottom_navi)!!
        AppDriver.click(c.get(), "我的")
        AppDriver.idleUntil { navi.selectedItemId == R.id.navi_profile }
        c.newIntent(Intent())
        // The condition never holds, so this simply lets 500 ms pass for any tab change to appear.
        AppDriver.idleUntil(500) { false }
        assertEquals(R.id.navi_profile, navi.selectedItemId)
    }
}
