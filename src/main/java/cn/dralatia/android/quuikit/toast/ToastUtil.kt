/*
 * Shows a standard text toast without a caller's context, building a SweetToast with a
 * StandardDelegate on the application object from Utils.getApp().
 */
package cn.dralatia.android.quuikit.toast

import android.content.Context
import com.blankj.utilcode.util.Utils

object ToastUtil {
    fun showToast(text: CharSequence) {
        val context:Context=Utils.getApp()
        SweetToast.Builder(context)
                .addDelegate(StandardDelegate())
                .setText(text)
                .create()
                .show()
    }
}
