/*
 * Shows a one-button alert: each bind fills the title, message and positive text from the params
 * and sets the button to close the dialog. The button text color comes from the constructor.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

/**
 * 警告提示框
 *
 * 在标题和内容下面，只显示一个按钮。
 *
 */
class AlertDelegate(
    @ColorInt
    private val positiveTextColor: Int = Color.parseColor("#2D7FEB")
) : BaseDelegate() {

    /**
     * Optional hook called with the holder before the fields are filled, so anything it writes to
     * the title, message or button text is overwritten.
     */
    var mRenderFunc: ((DialogHolder) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_alert, null)

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        mRenderFunc?.invoke(holder)
        //标题
        holder.setText(R.id.tv_title, params.parse("extras_title"))
        //内容
        holder.setText(R.id.tv_content, params.parse("extras_message"))
        val btnPositive = holder.getView<TextView>(R.id.btn_positive)
        // Dismisses first, then calls the positive callback, if one is set, with the dialog.
        btnPositive.setOnClickListener { dialog.dismiss(); params.onPositiveClick?.invoke(dialog) }
        btnPositive.text = params.parse("extras_positive_text")
        btnPositive.setTextColor(positiveTextColor)
    }
}
