package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.baselib.R

/**
 * User agreement dialog: loads the page at the params extra "url" in a WebView, with a close
 * button.
 */
class FLLicenseDelegate : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_delegate_fl_license, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.getView<WebView>(R.id.web_view).apply {
            // Links open inside the dialog instead of handing off to a browser.
            webViewClient = WebViewClient()
            loadUrl(params.parse<String>("url"))
        }
        holder.getView<View>(R.id.btn_close).setOnClickListener { dialog.dismiss() }
    }
}
