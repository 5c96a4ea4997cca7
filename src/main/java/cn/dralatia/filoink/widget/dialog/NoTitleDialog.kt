/*
 * Shows a cancelable confirm dialog with body text and two buttons, hosted by CustomDialog. show
 * builds a NoTitleDialog view and sets 50 dp side margins, with full width and wrapped height.
 * When the dialog binds the view, render fills in the texts and wires each button. Each button
 * first dismisses the dialog and then runs the caller's Runnable, which may be null. Default
 * labels come from the parameter defaults, so callers usually pass only content and the positive
 * action.
 */
package cn.dralatia.filoink.widget.dialog

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.databinding.ViewNoTitleDialogBinding

import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialog.v3.CustomDialog

class NoTitleDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * @param content 对话框正文
         * @param positiveText 确认按钮的文字
         * @param positiveClick 确认按钮点击回调
         * @param negativeText 取消按钮的文字
         * @param negativeClick 取消按钮点击回调
         */
        fun show(
            activity: Activity,
            content: String,
            positiveText: String = "确认",
            positiveClick: Runnable?,
            negativeText: String = "取消",
            negativeClick: Runnable? = null
        ) {
            // Hosts that are not an AppCompatActivity return silently, and nothing is shown.
            if (activity !is AppCompatActivity) {
                return
            }
            val lp = RelativeLayout.LayoutParams(-1, -2)
            lp.marginStart = ConvertUtils.dp2px(50f)
            lp.marginEnd = ConvertUtils.dp2px(50f)
            CustomDialog.build(activity, NoTitleDialog(activity), { dialog, view ->
                (view as NoTitleDialog).render(content, positiveText, {
                    // The dialog is dismissed before the callback runs, so a null positiveClick
                    // still closes it.
                    dialog?.doDismiss()
                    positiveClick?.run()
                }, negativeText, {
                    dialog?.doDismiss()
                    negativeClick?.run()
                })
            }).setCancelable(true).setCustomLayoutParams(lp).show()
        }
    }

    /**
     * Set in init during construction, so the safe call in render finds it whenever render runs on
     * a constructed view.
     */
    private var binding: ViewNoTitleDialogBinding? = null

    init {
        binding = ViewNoTitleDialogBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(
        content: String,
        positiveText: String,
        positiveClick: Runnable?,
        negativeText: String,
        negativeClick: Runnable? = null
    ) {
        // Each call replaces the texts and listeners. A null Runnable leaves its button clickable
        // but with no effect beyond what show wrapped around it.
        binding?.apply {
            tvContent.text = content
            btnPositive.text = positiveText
            btnPositive.setOnClickListener {
                positiveClick?.run()
            }
            btnNegative.text = negativeText
            btnNegative.setOnClickListener {
                negativeClick?.run()
            }
        }

    }
}
