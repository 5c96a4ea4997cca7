package cn.dralatia.filoink.account_module.auth.faceDetect.webClient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the face-check page and its http(s) links inside the WebView. The callback address the
 * page opens when it is done (chq_android://auth/faceDetect) is swallowed: the result comes from
 * polling, not from the callback.
 */
class H5FaceWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url)
        }
        return true
    }
}
