package cn.dralatia.filoink.app

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * README's start command: the app from the manifest's launcher intent against the stand-in server,
 * printing each screen it reaches and its visible texts. First run: consent, guide, login; then, as
 * a logged-in user, the main page and its three tabs.
 */
@RunWith(AppTestRunner::class)
class AppStartTest {

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        AppDriver.texts(activity).forEach { println("   $it") }
    }

    @Test
    fun start() {
        println("stand-in server at ${TestServer.server.baseUrl()}")
        SPUtils.getInstance("SHOW_PRIVACY").clear() // first start (blankj's SPUtils outlives a test's app)
        val splash = AppDriver.launch()
        show(splash)
        AppDriver.click(splash, "同意")
        val guide = AppDriver.follow()!!
        show(guide)
        guide.findViewById<ViewPager2>(R.id.pager)!!.setCurrentItem(2, false)
        show(guide)
        AppDriver.click(guide, "立即体验")
        val login = AppDriver.follow()!!
        show(login)

        // Logged in (a token the server issued), the next start goes from the splash to the main page.
        SpfDelight.INSTANCE.dispatch(OnLogin(Accounts.loginToken("13800000001")))
        val again = AppDriver.launch()
        show(again)
        val main = AppDriver.follow()!!
        AppDriver.idleUntil(5_000) { SpfDelight.INSTANCE.state.profileState.profile.phone == "13800000001" }
        show(main)
        for (tab in listOf("证据", "我的", "首页")) {
            AppDriver.click(main, tab)
            println("-- tab $tab")
            show(main)
        }
        assertNotNull(main)
    }
}
