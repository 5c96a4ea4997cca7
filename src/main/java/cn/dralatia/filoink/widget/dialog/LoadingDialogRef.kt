/*
 * Tracks one loading dialog. show builds and displays it unless a show is already in effect, hide
 * clears the flag and dismisses it, and isLoading reports the flag.
 */
package cn.dralatia.filoink.widget.dialog

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.kongzue.dialogx.dialogs.CustomDialog

class LoadingDialogRef {

    private var loadingDialog: CustomDialog? = null

    private var mIsDialogLoading = false

    fun show(ctx: Context) {
        if (mIsDialogLoading) return
        mIsDialogLoading = true
        if (ctx !is AppCompatActivity) return
        loadingDialog = ctx.buildLoadingDialogX()
        loadingDialog?.show()
    }

    fun hide() {
        mIsDialogLoading = false
        loadingDialog?.dismiss()
    }

    val isLoading: Boolean
        get() = mIsDialogLoading
}
