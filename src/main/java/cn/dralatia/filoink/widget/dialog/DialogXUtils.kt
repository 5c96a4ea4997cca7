/*
 * Builds a non-cancelable DialogX CustomDialog that wraps CommonDialogLoadingView, or returns null
 * when the receiver is not an AppCompatActivity. The dialog is built here but not shown.
 */
package cn.dralatia.filoink.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

fun Activity.buildLoadingDialogX(): CustomDialog? {
    if (this !is AppCompatActivity) return null
    val loadingView = CommonDialogLoadingView(this)
    val binder = object : OnBindView<CustomDialog>(loadingView) {
        override fun onBind(dialog: CustomDialog?, v: View?) {
            val view = v as CommonDialogLoadingView
            view.start("加载中")
            // Wrap-content params set at bind time keep the spinner at its natural size instead of
            // stretched across the dialog.
            view.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }
    return CustomDialog.build(binder).setCancelable(false)
}
