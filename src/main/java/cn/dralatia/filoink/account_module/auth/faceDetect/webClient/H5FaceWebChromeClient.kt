package cn.dralatia.filoink.account_module.auth.faceDetect.webClient

import android.app.Activity
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

/**
 * Grants the face-check page the camera it asks for; the app has asked the user for the camera
 * permission before the page loads.
 */
class H5FaceWebChromeClient(private val activity: Activity) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        activity.runOnUiThread {
            request.grant(request.resources)
        }
    }
}
