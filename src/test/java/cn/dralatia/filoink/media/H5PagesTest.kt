/*
 * Opens the plain and campaign web screens from intents captured at a host activity. It then
 * inspects the WebView shadow: the last loaded URL and the JsHandler registered as
 * "android_method". Bridge methods are called directly from the test, in place of page JavaScript.
 * Pages come from MediaTestEnv's server.
 */
package cn.dralatia.filoink.media

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.h5.SimpleH5WebActivity
import cn.dralatia.filoink.h5.act.H5ActActivity
import cn.dralatia.filoink.h5.act.JsHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class H5PagesTest {

    private lateinit var host: AppCompatActivity
    /**
     * Rebuilt from the server's base URL on every access.
     */
    private val url get() = MediaTestEnv.server.baseUrl() + "static/act/12.html"

    @Before
    fun setUp() {
        // MediaTestEnv is set up before the host activity is created.
        MediaTestEnv.setUp()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun plainPageShowsItsTitleAndLoadsItsUrl() {
        SimpleH5WebActivity.route("飞洛印隐私政策", url).go(host)
        val intent = shadowOf(host).nextStartedActivity
        // route().go only records the intent; the test builds the page from it.
        val page = Robolectric.buildActivity(SimpleH5WebActivity::class.java, intent).setup().get()

        assertEquals("飞洛印隐私政策", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun campaignPageLoadsItsUrlHandsOutTheTokenAndOffersWeChatShare() {
        // Logs in before opening the page so the bridge has a token to hand out.
        SpfDelight.INSTANCE.dispatch(OnLogin("token-h5"))
        H5ActActivity.route(host, url)
        val page = Robolectric.buildActivity(H5ActActivity::class.java, MediaTestEnv.nextStarted()).setup().get()

        val web = page.findViewById<WebView>(R.id.h5Web)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("android_method") as JsHandler
        assertEquals("token-h5", bridge.getToken(""))

        // share: the dialog offers WeChat; with no WeChat client the user is told to install it.
        bridge.share("""{"title":"t","description":"d","image":"$url","path":"pages/a","userName":"gh_1"}""")
        val root = page.window.decorView.rootView
        // The share dialog is attached to the window's root view; the test waits until its WeChat
        // button exists.
        MediaTestEnv.waitUntil("share dialog") { root.findViewById<View>(R.id.btnWxSession) != null }
        root.findViewById<View>(R.id.btnWxSession).findViewById<View>(R.id.shareBtn).performClick()
        // No WeChat client is installed under Robolectric, so tapping share must give the install
        // toast.
        MediaTestEnv.waitUntil("toast") { AppDriver.toastShown(page, "请先安装微信客户端") }
    }

    @Test
    fun aPageOfAnotherSiteOpenedInTheCampaignViewGetsNoTokenAndCannotLogOut() {
        SpfDelight.INSTANCE.dispatch(OnLogin("token-h5"))
        H5ActActivity.route(host, url)
        val page = Robolectric.buildActivity(H5ActActivity::class.java, MediaTestEnv.nextStarted()).setup().get()
        val web = page.findViewById<WebView>(R.id.h5Web)
        val bridge = shadowOf(web).getJavascriptInterface("android_method") as JsHandler

        // Reports the start of a page on another host. After that, getToken answers "" and logout
        // leaves the stored token unchanged.
        shadowOf(web).webViewClient.onPageStarted(web, "http://other.example/act.html", null)
        assertEquals("", bridge.getToken(""))
        bridge.logout("")
        assertEquals("token-h5", SpfDelight.INSTANCE.state.login.token)
    }

    @Test
    fun aCampaignShareMessageThatIsNotJsonIsRefusedWithAToastAndThePageStays() {
        H5ActActivity.route(host, url)
        val page = Robolectric.buildActivity(H5ActActivity::class.java, MediaTestEnv.nextStarted()).setup().get()
        val bridge = shadowOf(page.findViewById<WebView>(R.id.h5Web)).getJavascriptInterface("android_method") as JsHandler

        // A share message that is not JSON gives the parse toast but does not finish the page.
        bridge.share("not json")
        MediaTestEnv.waitUntil("toast") { AppDriver.toastShown(page, "参数解析失败") }
        assertFalse(page.isFinishing)
    }

    @Test
    fun aCampaignUrlWithoutHttpIsRefused() {
        // A URL with no http scheme is refused before any activity starts.
        H5ActActivity.route(host, "www.example/act")
        assertNull(MediaTestEnv.nextStarted())
    }

    @Test
    fun aBlankCampaignUrlClosesThePageWithoutLoadingAnything() {
        // The intent is built by hand with a single-space URL. The page finishes, loads no URL and
        // shows the 参数异常 toast.
        val intent = Intent(host, H5ActActivity::class.java).putExtra(H5ActActivity.ARG_H5_URL, " ")
        val page = Robolectric.buildActivity(H5ActActivity::class.java, intent).setup().get()
        assertTrue(page.isFinishing)
        assertNull(shadowOf(page.findViewById<WebView>(R.id.h5Web)).lastLoadedUrl)
        assertTrue(AppDriver.toastShown(page, "参数异常"))
    }
}
