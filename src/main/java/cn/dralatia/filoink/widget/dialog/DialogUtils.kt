/*
 * Factory functions for the CustomDialog library. One builds a non-cancelable loading dialog
 * around CommonDialogLoadingView. The other builds a message dialog with an optional title and up
 * to two buttons around CommonStyleDialogView. Both return null unless the receiver is an
 * AppCompatActivity, and both fill their view only inside the bind callback the library invokes.
 */
package cn.dralatia.filoink.widget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dialog.showCustomDialog
import cn.dralatia.filoink.ext.dp2px

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog

fun Activity.buildLoadingDialog(): CustomDialog? {
    if (this !is AppCompatActivity) return null
    val dialogView = CommonDialogLoadingView(this)
    // The caption and the spin start only when the library binds the view, not at build time.
    return CustomDialog.build(this, dialogView) { _, v ->
        (v as CommonDialogLoadingView).start("加载中")
    }
        .setCustomLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
        .setAlign(BaseDialog.ALIGN.DEFAULT)
        .setCustomDialogStyleId(R.style.DarkDialogWithShadowNoDimAmount)
        .setCancelable(false)
}


fun Context.buildCommonDialog(
    title: CharSequence?,
    content: CharSequence,
    negativeTxt: String? = "",
    negativeColor: Int = Color.parseColor("#999999"),
    positiveTxt: String? = "",
    positiveColor: Int = Color.parseColor("#2D7FEB"),
    onNegativeClick: Runnable? = null,
    onPositiveClick: Runnable? = null
): CustomDialog? {
    if (this !is AppCompatActivity) return null

    val customDialogContent = CommonStyleDialogView(this)
    val myOnBindView = CustomDialog.OnBindView { myDialog, view ->
        val commonDialogView = (view as CommonStyleDialogView)
        if (title != null) {
            commonDialogView.setDefTitle(title)
        }
        commonDialogView.setDefContent(content)
        commonDialogView.setDefBottomBar(
            negativeTxt = negativeTxt,
            negativeColor = negativeColor,
            positiveTxt = positiveTxt,
            positiveColor = positiveColor,
            onNegativeClick = {
                onNegativeClick?.run()
                myDialog?.doDismiss()
            },
            onPositiveClick = {
                onPositiveClick?.run()
                myDialog?.doDismiss()
            }
        )
    }
    return showCustomDialog(
        customDialogContent,
        true,
        onBindView = myOnBindView,
        marginStart = 40.dp2px(),
        marginEnd = 40.dp2px()
    )
}
