package cn.dralatia.filoink.h5.act

import android.webkit.JavascriptInterface

import androidx.core.util.Consumer

import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.network.FLResponseHandlerExt

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import java.util.concurrent.atomic.AtomicBoolean

class JsHandler(private val onNext: Consumer<String>) {

  private val hasLogout = AtomicBoolean(false)

  @JavascriptInterface
  fun share(value: String) {
    LogUtils.d("jsHandler", value)
    ThreadUtils.runOnUiThread {
      onNext.accept(value)
    }
  }

  @JavascriptInterface
  fun getToken(value: String): String {
    LogUtils.d("JsTokenHandler")
    return SpfDelight.INSTANCE.state.login.token
  }

  @JavascriptInterface
  fun logout(value: String) {
    if (hasLogout.get()) {
      return
    }

    hasLogout.set(true)
    LogUtils.d("logout main")
    FLResponseHandlerExt.logout(true)

  }


}
