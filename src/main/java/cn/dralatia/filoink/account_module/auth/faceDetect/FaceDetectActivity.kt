/*
 * Runs the face-verification step of authentication: a WebView loads the URL passed in the intent,
 * while the view model's result stream feeds handleFaceAuthResult through observeVM. A success
 * result stops that stream and leads to the personal result screen or the company info screen, and
 * a failure result leads to the failure screen, each after clearAuthActivity trims the activity
 * stack. The app bar back button and the hardware back key both go through a confirmation dialog.
 * Activity results are forwarded to WBH5FaceVerifySDK, and the WebView is torn down in onDestroy.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import android.Manifest
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.authResult.FaceDetectFailActivity
import cn.dralatia.filoink.account_module.auth.company.submitInfo.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.faceDetect.webClient.H5FaceWebChromeClient
import cn.dralatia.filoink.account_module.auth.faceDetect.webClient.H5FaceWebViewClient
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.databinding.ActivityAuthFaceDetectBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class FaceDetectActivity : BaseActivity() {

    private lateinit var binding : ActivityAuthFaceDetectBinding

    private val vm : FaceDetectVM by viewModel()

    private var authType = AuthType.TYPE_NONE

    override fun createContentView(): View {
        binding = ActivityAuthFaceDetectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // Denying the camera permission finishes the activity, but the rest of setup does not wait
        // for the grant.
        permission().runtime().permission(listOf(Manifest.permission.CAMERA))
            .denied(RuntimeDenied({ finish() }, {})).start()
        this.authType = intent.getIntExtra(ARG_AUTH_TYPE, AuthType.TYPE_NONE)
        // A missing URL becomes an empty string, and loadUrl still receives it.
        val faceDetectUrl = intent.getStringExtra(ARG_AUTH_URL) ?: ""
        // Any type other than TYPE_PERSON, TYPE_NONE included, gets the company title.
        binding.appBar.setTitle(if (authType == AuthType.TYPE_PERSON) "个人认证" else "企业认证")
        binding.appBar.onBackClick {
            handleBackPress()
        }
        vm.startLoop()
        initWebView(faceDetectUrl)
    }

    private fun initWebView(faceDetectUrl : String) {
        val h5FaceVerifySDK = WBH5FaceVerifySDK.getInstance()
        h5FaceVerifySDK.setWebViewSettings(binding.webview, applicationContext)
        // The sync manager is created before CookieManager is used, because older platforms need
        // it to exist first.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(binding.webview, true)
        }
        cookieManager.setAcceptCookie(true)
        binding.webview.webViewClient = H5FaceWebViewClient()
        binding.webview.webChromeClient = H5FaceWebChromeClient(this)
        binding.webview.loadUrl(faceDetectUrl)
    }

    override fun observeVM() {
        // UniqueOnly with a fixed id delivers each authResult value once, so an activity that is
        // created again does not handle a stale result a second time.
        selectSubscribe(vm, FaceDetectState::authResult, UniqueOnly("authResult")) {
            Log.d("faceDetect", "result ${it()?.toString()}")
            it.isSuccess(::handleFaceAuthResult)
        }
    }

    fun handleFaceAuthResult(flResult: FLResult<AuthInfoResp>?) {
        // Comparing with true treats a null result, null data or a null flag as false; when
        // neither flag is set, nothing happens and the stream keeps running.
        val successFlag = flResult?.data?.isFaceAuthSucceed == true
        val failedFlag = flResult?.data?.isFaceAuthFailed == true
        if (successFlag) {
            // The stream is disposed before navigating so that later results do not trigger a
            // second navigation.
            vm.stopLoop()
            if (authType == AuthType.TYPE_PERSON) {
                // The flag is false only for personal success, so clearTop receives true here and
                // false on the other two paths.
                clearAuthActivity(false)
                AuthResultActivity.route(true).go(this)
            } else {
                clearAuthActivity(true)
                SubmitCompanyInfoActivity.route(false).go(this)
            }
        } else if (failedFlag) {
            clearAuthActivity(true)
            FaceDetectFailActivity.route(authType).go(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the SDK receive results of activities that were started for the web page.
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception thrown during WebView teardown is swallowed.
        try {
            val webView: WebView = binding.webview
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Exception) {
        }
    }

    private fun handleBackPress() {
        val dialog = createCommonDialog(
            title = "确认退出",
            message = "退出后，认证信息不保留，是否确认退出？",
            positiveCallback = { clearAuthActivity(true) }
        )
        dialog.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed, so leaving this screen takes the dialog's positive
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * When an activity registered as account/auth exists, clearTop gets the inverted flag; for
     * example, true becomes clearTop("account/auth", false). Otherwise only this activity
     * finishes.
     */
    private fun clearAuthActivity(saveStartAuthActivity : Boolean) {
        if (QuActivityManager.INSTANCE.isExistActivity("account/auth")) {
            QuActivityManager.INSTANCE.clearTop("account/auth", !saveStartAuthActivity)
        } else {
            finish()
        }
    }

    companion object {
        const val PATH = "auth/faceDetect"
        const val ARG_AUTH_TYPE = "arg_auth_type"
        const val ARG_AUTH_URL = "arg_auth_url"
        /**
         * Builds a route that carries the type and URL under the keys initWidget reads.
         */
        fun route(type : Int, faceUrl : String): IRouter {
            return Router.instance.build(PATH)
                .with(ARG_AUTH_TYPE, type)
                .with(ARG_AUTH_URL, faceUrl)
        }
    }
}
