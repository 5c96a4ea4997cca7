/*
 * Serves as the object page JavaScript calls into. share passes the raw message to the owner's
 * consumer on the UI thread, getToken returns the stored login token, and logout starts the app's
 * log-out. Token and log-out answer only when pageUrl matches BuildConfig.BASE_URL in scheme, host
 * and port, so the owner must keep pageUrl current.
 */
package cn.dralatia.filoink.h5.act

import android.webkit.JavascriptInterface

import androidx.core.util.Consumer

import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.network.FLResponseHandlerExt

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class JsHandler(private val onNext: Consumer<String>) {

  /**
   * Once set, later logout calls return early.
   */
  private val hasLogout = AtomicBoolean(false)

  /** The page the web view shows; the token and log-out answer only pages of the app's backend. */
  @Volatile
  var pageUrl: String? = null

  private fun fromBackend(): Boolean {
    val page = pageUrl?.toHttpUrlOrNull() ?: return false
    val backend = BuildConfig.BASE_URL.toHttpUrl()
    return page.scheme == backend.scheme && page.host == backend.host && page.port == backend.port
  }

  @JavascriptInterface
  fun share(value: String) {
    LogUtils.d("jsHandler", value)
    // JavascriptInterface methods are called on a web view background thread, so the consumer is
    // posted to the UI thread.
    ThreadUtils.runOnUiThread {
      onNext.accept(value)
    }
  }

  @JavascriptInterface
  fun getToken(value: String): String {
    LogUtils.d("JsTokenHandler")
    // Pages from any other origin receive an empty string.
    if (!fromBackend()) return ""
    return SpfDelight.INSTANCE.state.login.token
  }

  @JavascriptInterface
  fun logout(value: String) {
    if (hasLogout.get() || !fromBackend()) {
      return
    }

    hasLogout.set(true)
    LogUtils.d("logout main")
    FLResponseHandlerExt.logout(true)

  }


}
