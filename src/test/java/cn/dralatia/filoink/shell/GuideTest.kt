/*
 * Follows the first run from the splash into the guide and through it to the login screen. Consent
 * is granted and the guide flag is left unset, so the splash opens the guide. The test checks the
 * page count, the indicator, and that the enter button exists only on the last page.
 */
package cn.dralatia.filoink.shell

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The onboarding guide, reached from the splash on first run: three pages, enter on the last. */
@RunWith(AppTestRunner::class)
class GuideTest {

    @Test
    fun threePagesWithIndicatorAndTheEnterButtonOnTheLastGoesToLogin() {
        PrivacyDialogHelper().setGrantedFlag()
        AppDriver.launch()
        val guide = AppDriver.follow()!!
        val pager = guide.findViewById<ViewPager2>(R.id.pager)!!
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(AppDriver.texts(guide).contains("录像、拍照、录音、录屏、网页、文件"))
        // The enter button is absent on the first page.
        assertNull(AppDriver.find(guide, "立即体验"))
        val indicator = guide.findViewById<android.view.ViewGroup>(R.id.indicator)!!
        assertEquals(View.VISIBLE, indicator.visibility)

        // Index 2 is the last of the three pages; false jumps there without a smooth scroll.
        pager.setCurrentItem(2, false)
        assertTrue(AppDriver.texts(guide).contains("飞洛印一站式区块链存证、取证"))
        AppDriver.click(guide, "立即体验")

        // Entering clears the flag, so a later start skips the guide.
        assertFalse(SpfDelight.INSTANCE.state.config.showGuide)
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
