/*
 * Shows a single web page with a titled app bar. Callers build a route with route(title, url).
 * During setup, initWidget reads both arguments back with parse, sets the app bar title, makes
 * back close the screen, configures the WebView and loads the URL. handleStatusBar paints the
 * status bar white. onDestroy clears the WebView cache.
 */
package cn.dralatia.filoink.h5

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.widget.appbar.FLAppBar2

import com.blankj.utilcode.util.BarUtils

class SimpleH5WebActivity : BaseActivity() {

    companion object {
        const val PATH = "/web/simple/h5"

        const val ARG_URL = "arg_url"
        const val ARG_TITLE = "arg_title"

        /**
         * Returns the route without launching it; the ARG_URL and ARG_TITLE keys must match what
         * initWidget reads back with parse.
         */
        fun route(
                title: String,
                url: String
        ): IRouter {
            return Router.getInstance()
                    .build(PATH)
                    .with(ARG_URL, url)
                    .with(ARG_TITLE, title)

        }
    }

    override fun getLayoutRes() = R.layout.activity_simple_h5_web_container

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWidget() {
        findViewById<FLAppBar2>(R.id.appBar).setTitle(parse(ARG_TITLE))

        findViewById<FLAppBar2>(R.id.appBar).onBackClick {
            finish()
        }
        val url = parse<String>(ARG_URL)

        val webSettings: WebSettings = findViewById<WebView>(R.id.web_view).settings

        // Android 允许js
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // GBK is only the fallback charset, used when a page does not declare its own encoding.
        webSettings.defaultTextEncodingName = "GBK"
        // Together with loadWithOverviewMode, pages with a wide viewport start zoomed out to fit
        // the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        // Every load goes to the network and skips the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.textZoom = 100
        webSettings.mixedContentMode = 2
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false

        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()

        findViewById<WebView>(R.id.web_view).loadUrl(url)
    }

    override fun handleStatusBar() {
        //设置状态栏背景色为白色
        BarUtils.setStatusBarColor(this, Color.WHITE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any failure while clearing the cache is swallowed, so destroy cannot throw from this
        // step.
        try {
            findViewById<WebView>(R.id.web_view).clearCache(true)
        } catch (e: Throwable) {
            // ignore
        }
    }
}
