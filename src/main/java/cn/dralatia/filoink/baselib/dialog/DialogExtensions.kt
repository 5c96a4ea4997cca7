/*
 * Two Context extensions build a kongzue CustomDialog around a caller's view. Each returns null
 * unless the receiver is an AppCompatActivity. Otherwise it sets the bind callback, cancelable
 * flag, alignment and layout params. It shows the dialog at once unless showNow is false, and
 * returns it either way.
 */
package cn.dralatia.filoink.baselib.dialog

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog

/**
 * 显示自定义的 dialog
 */
fun Context?.showCustomDialog(
    dialogView: View,
    showNow: Boolean = true,
    align: BaseDialog.ALIGN = BaseDialog.ALIGN.DEFAULT,
    width: Int = RelativeLayout.LayoutParams.MATCH_PARENT,
    height: Int = RelativeLayout.LayoutParams.WRAP_CONTENT,
    onBindView: CustomDialog.OnBindView? = null,
    cancelable: Boolean = true,
    marginStart: Int = ConvertUtils.dp2px(20f),
    marginEnd: Int = ConvertUtils.dp2px(20f),
    marginBottom: Int = 0,
    marginTop: Int = 0
): CustomDialog? {
    // A null receiver also fails this type check, so null and non-activity contexts both get null
    // instead of a dialog.
    if (!(this is AppCompatActivity)) {
        return null
    }
    val dialog = CustomDialog.build(
        this,
        dialogView,
        onBindView
    ).setCancelable(cancelable)
        .setAlign(align)
        .setCustomLayoutParams(
            RelativeLayout.LayoutParams(width, height)
                .apply {
                    bottomMargin = marginBottom
                    // Start and end map straight to left and right margins, so they do not flip in
                    // right-to-left layouts; by default MATCH_PARENT width is inset 20dp on each
                    // side.
                    leftMargin = marginStart
                    rightMargin = marginEnd
                    topMargin = marginTop
                }
        )
    // When showNow is false, the caller must call show() on the returned dialog itself.
    if (showNow) {
        dialog.show()
    }
    return dialog
}

/**
 * 底部自定义Dialog
 */
fun Context?.showBottomCustomDialog(
    customView: View,
    lp: RelativeLayout.LayoutParams? = null,
    showNow: Boolean = true,
    cancelable: Boolean = true,
    onBindView: CustomDialog.OnBindView? = null
): CustomDialog? {
    if (!(this is AppCompatActivity)) {
        return null
    }
    val dialog = CustomDialog.build(
        this,
        customView,
        onBindView
    ).setCancelable(cancelable)
        .apply {
            // A null lp sets no custom layout params, so the library's defaults apply. Alignment
            // is always BOTTOM here.
            lp?.let { this.setCustomLayoutParams(it) }
        }
        .setAlign(BaseDialog.ALIGN.BOTTOM)
    if (showNow) {
        dialog.show()
    }
    return dialog
}
