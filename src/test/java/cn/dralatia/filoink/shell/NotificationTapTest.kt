/*
 * Checks where a tap on the notification leads. The notification activity always finishes itself,
 * and the next started intent shows whether it opened the splash, routed the URI, or opened
 * nothing. The main page is alive only in the last two tests, which reach it through the splash
 * with a stored login.
 */
package cn.dralatia.filoink.shell

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.notification.NotificationActivity
import cn.dralatia.filoink.splash.SplashActivity
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The notification tap: a filoink:// URI when the main page is alive, else the splash. */
@RunWith(AppTestRunner::class)
class NotificationTapTest {

    /**
     * A null URI leaves the intent without data. The return value is null when nothing is started
     * within 2 seconds.
     */
    private fun tap(uri: String?): Intent? {
        val tap = Intent(AppDriver.app, NotificationActivity::class.java).setData(uri?.let(Uri::parse))
        val notification = AppDriver.start(tap)
        assertTrue(notification.isFinishing)
        return AppDriver.nextStarted(2_000)
    }

    @Test
    fun coldStartTapOfTheNotificationGoesToTheSplash() {
        val pi: PendingIntent = NotificationActivity.notificationPendingIntent
        // The stored PendingIntent must carry FLAG_IMMUTABLE. Its saved intent is then started as
        // a tap would start it.
        assertTrue(shadowOf(pi).flags and PendingIntent.FLAG_IMMUTABLE != 0)
        val notification = AppDriver.start(shadowOf(pi).savedIntents[0])
        assertTrue(notification.isFinishing)
        assertEquals(SplashActivity::class.java.name, AppDriver.nextStarted(2_000)!!.component!!.className)
    }

    @Test
    fun withTheMainPageAliveTheUriIsRouted() {
        PrivacyDialogHelper().setGrantedFlag()
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogin(Accounts.loginToken("13800000041")))
        AppDriver.launch()
        AppDriver.follow() as MainActivity
        assertEquals(MainActivity::class.java.name, tap("filoink://main")!!.component!!.className)
    }

    @Test
    fun withTheMainPageAliveATapWithoutUriOpensNothing() {
        PrivacyDialogHelper().setGrantedFlag()
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogin(Accounts.loginToken("13800000042")))
        AppDriver.launch()
        AppDriver.follow() as MainActivity
        // With no URI to route, nothing opens even though the main page is running.
        assertEquals(null, tap(null))
    }
}
