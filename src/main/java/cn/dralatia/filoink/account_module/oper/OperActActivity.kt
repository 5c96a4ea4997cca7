/*
 * Shows a screen whose body is a WebView rendering one bundled drawable full-width, with a back
 * button and a throttled jump button to InvestCoinActivity. All setup happens in initWidget after
 * createContentView has inflated the binding, which the lateinit field requires.
 */
package cn.dralatia.filoink.account_module.oper

import android.content.Context
import android.view.View
import cn.dralatia.filoink.account_module.invest.InvestCoinActivity
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.OperActActivityBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import com.didi.drouter.api.DRouter

class OperActActivity : BaseActivity() {
    private lateinit var mBinding: OperActActivityBinding

    override fun createContentView(): View {
        mBinding = OperActActivityBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initWidget() {
        super.initWidget()
        mBinding.appBar.setTitle("畅享无忧")
        mBinding.appBar.onBackClick { finish() }
        // Zoom is turned off entirely, including gestures and on-screen controls.
        val webSettings = mBinding.webView.settings
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true //适应屏幕
        // The throttle lets only the first tap in a burst open the activity.
        mBinding.jumpBtn.throttleFirstClick {
            InvestCoinActivity.route(this)
        }
        mBinding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY) // 滚动条
        // Zero margins and width:100% let the image span the WebView edge to edge.
        val content: String =
            "<html><body style=\"margin: 0; padding: 0\">" +
                    " <img src='file:///android_res/drawable/icon_oper_12_bg.png' style='width:100%' />" + "</body></html>"

        // The android_res base URL lets the page resolve the bundled drawable.
        mBinding.webView.loadDataWithBaseURL("file:///android_res/drawable/", content, "text/html", "utf-8", null)
    }

    companion object {
        const val PATH = "/oper/activity"

        /**
         * Opens this screen through DRouter using PATH.
         */
        fun route(ctx: Context) {
            val uri = DRouter.build(PATH)
            uri.start(ctx)
        }
    }
}
