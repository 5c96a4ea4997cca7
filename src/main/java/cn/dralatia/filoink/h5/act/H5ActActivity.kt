/*
 * Shows the web page named by the ARG_H5_URL extra in a WebView and turns share requests sent from
 * that page's JavaScript into WeChat shares. The page calls JsHandler, registered as
 * "android_method". Share messages come back on the UI thread to handleReceivedMsgFromJs, which
 * parses them into a WebShareDTO and opens ActShareDialogView. The option picked there downloads
 * an image into one cache file and sends either a mini program card or an image through WXShare.
 * The WebViewClient keeps jsHandler.pageUrl matched to the page being loaded so JsHandler can
 * check where a call comes from; wxShare is created in initData and unregistered in onDestroy.
 */
package cn.dralatia.filoink.h5.act

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.dto.share.WebShareDTO
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.databinding.ActivityH5ActBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.wxapi.WXShare

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import rxhttp.wrapper.param.RxHttp

class H5ActActivity : BaseActivity() {

  private lateinit var binding: ActivityH5ActBinding
  private lateinit var wxShare: WXShare
  /**
   * One instance serves two roles: it is registered with the web view, and the WebViewClient
   * updates its pageUrl.
   */
  private val jsHandler = JsHandler {
    handleReceivedMsgFromJs(it)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val h5Url = intent.getStringExtra(ARG_H5_URL)
    // A missing or blank URL finishes the activity before super.onCreate runs; initWidget checks
    // isFinishing so it skips web view setup in that case.
    if (h5Url.isNullOrBlank()) {
      finish()
      showToast("参数异常")
    }
    super.onCreate(savedInstanceState)
  }

  override fun createContentView(): View {
    binding = ActivityH5ActBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun initWidget() {
    // True when onCreate already called finish because the URL extra was missing.
    if (isFinishing) return
    binding.appBar.onBackClick { finish() }

    val header = mutableMapOf<String, String>()
    // Clears the disk cache as well, so the page is fetched fresh each time the activity opens.
    binding.h5Web.clearCache(true)
    binding.h5Web.settings.apply {
      javaScriptEnabled = true
      // Replaces the whole user agent with this fixed value rather than appending to the default.
      userAgentString = "filoink_android"
      domStorageEnabled = true
      // Lets an https page load some http content instead of blocking all of it.
      mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    binding.h5Web.webViewClient = object : WebViewClient() {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Updated on every navigation, so token and log-out checks judge the page now loading, not
        // only the first URL.
        jsHandler.pageUrl = url
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtils.d("onPageFinished", view?.title)
        // Reads the title from the web view again after 120 ms instead of using the callback's
        // value.
        ThreadUtils.runOnUiThreadDelayed({
          binding.appBar.setTitle(binding.h5Web.title ?: "")
        }, 120)
      }
    }

    val h5Url = intent.getStringExtra(ARG_H5_URL)
    // Set before loadUrl so calls made during the first load already see the starting URL.
    jsHandler.pageUrl = h5Url
    binding.h5Web.addJavascriptInterface(jsHandler, "android_method")
    binding.h5Web.loadUrl(h5Url, header)
  }

  override fun initData() {
    wxShare = WXShare(WX_APP_ID, this)
  }

  private fun handleReceivedMsgFromJs(msg: String) {
    // Malformed JSON falls to the catch and gives null. Gson also returns null for empty input, so
    // the same check covers both cases.
    val webShareDTO = try {
      Gson().fromJson<WebShareDTO>(
        msg,
        object : TypeToken<WebShareDTO>() {}.type
      )
    } catch (e: JsonParseException) {
      null
    }

    if (webShareDTO == null) {
      showToast("参数解析失败")
      return
    }

    // The dialog passes the chosen option: 1 sends a mini program card to a chat, 2 sends an image
    // to the timeline, and other values do nothing. WeChat's install state is checked on each tap.
    ActShareDialogView.show(this@H5ActActivity) {
      val isInstalled =
        WXAPIFactory.createWXAPI(this@H5ActActivity, WX_APP_ID).isWXAppInstalled
      if (!isInstalled) {
        showToast("请先安装微信客户端")
      } else {
        when (it) {
          2 -> {
            share2Timeline(webShareDTO)
          }
          1 -> {
            share2Session(webShareDTO)
          }
        }
      }
    }
  }

  private fun share2Session(webShareDTO: WebShareDTO) {
    val imageUrl = webShareDTO.image ?: ""
    val userId = SpfDelight.INSTANCE.state.profileState.profile.id

    // Both share paths download to this single cache file, so any earlier download is deleted
    // first.
    val parent = Utils.getApp().cacheDir.absolutePath + "/wxshare/imageObj"
    if (FileUtils.isFileExists(parent)) {
      FileUtils.delete(parent)
    }

    // The mini program path carries the current user's id
    val path = webShareDTO.path ?: ""
    // With userId 42, "pages/a" becomes "pages/a?userId=42" and "pages/a?x=1" becomes
    // "pages/a?x=1&userId=42".
    val targetPath = if (path.contains("?")) {
      "$path&userId=$userId"
    } else {
      "$path?userId=$userId"
    }

    parent.let {
      // The download runs off the main thread, and the saved file path arrives on the main thread.
      // The subscription is tied to disposeOnClear.
      RxHttp.get(imageUrl)
        .asDownload(it)
        .io2main()
        .subscribe {
          wxShare.sendMiniProgram(
            File(it),
            webShareDTO.userName ?: "",
            targetPath,
            webShareDTO.title ?: "",
            webShareDTO.description ?: ""
          )
        }
        .disposeOnClear()
    }
  }

  private fun share2Timeline(webShareDTO: WebShareDTO) {
    // Uses timeLineImage instead of image and adds no user id.
    val imageUrl = webShareDTO.timeLineImage ?: ""

    val parent = Utils.getApp().cacheDir.absolutePath + "/wxshare/imageObj"
    if (FileUtils.isFileExists(parent)) {
      FileUtils.delete(parent)
    }

    parent.let {
      RxHttp.get(imageUrl)
        .asDownload(it)
        .io2main()
        .subscribe {
          wxShare.sendImage(1, File(it))
        }
        .disposeOnClear()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    wxShare.unRegister()
  }

  companion object {

    const val ARG_H5_URL = "ARG_H5_URL"

    const val PATH = "/h5/web"

    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    fun route(ctx: Context, url: String) {
      if (!url.contains("http")) {
        return
      }

      DRouter.build(PATH)
        .putExtra(ARG_H5_URL, url)
        .start(ctx)

    }
  }
}
