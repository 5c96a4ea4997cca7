// Stand-in for WBH5FaceVerifySDK, the helper class Tencent Cloud's H5 face verification ships for
// copying into an app (no registry serves it; FaceDetectActivity uses it from its own package). No
// identity service is reached here: it only prepares the WebView for the verification page, and
// no camera result ever comes back to deliver.
package cn.dralatia.filoink.account_module.auth.faceDetect;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WBH5FaceVerifySDK {

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /** The settings the verification page needs: JavaScript, DOM storage, media without a gesture. */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /** Whether the result belonged to the verification page (never, here). */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
