/*
 * Clears the session once the server rejects the token. logout dispatches OnLogout to the
 * preference store and releases the upload service holder on the calling thread. On the UI thread
 * it then picks the top activity, or else the application, optionally shows a toast, and returns
 * the user to LoginActivity.
 */
package cn.dralatia.filoink.network

import android.content.Context
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadServiceHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

object FLResponseHandlerExt {

    fun logout(showToast: Boolean) {
        SpfDelight.INSTANCE.dispatch(OnLogout)
        ForensicsUploadServiceHolder.release()
        ThreadUtils.runOnUiThread {
            val context: Context? = ActivityUtils.getTopActivity() ?: Utils.getApp()
            if(context == null)
                return@runOnUiThread
            if (showToast) {
                context.showToast("登录已失效，请重新登录")
            }
            // Passing false keeps LoginActivity itself while the activities above it are finished,
            // and route then opens login.
            ActivityUtils.finishToActivity(LoginActivity::class.java, false)
            LoginActivity.route(context)
        }
    }
}
