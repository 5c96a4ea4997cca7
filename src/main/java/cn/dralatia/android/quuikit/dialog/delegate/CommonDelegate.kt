/*
 * Two-button alert: each bind fills the title and message from the params and labels a negative
 * and a positive button. Each button dismisses the dialog and then calls its matching callback, if
 * one is set.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

/**
 * 通用的AlertDialog的代理
 *
 *
 */
class CommonDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_common, null)

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        //标题
        holder.setText(R.id.tv_title, params.parse("extras_title"))
        //内容
        holder.setText(R.id.tv_content, params.parse("extras_message"))
        holder.setText(R.id.btn_negative, params.parse("extras_negative_text"))
        // A null negative callback leaves only the dismiss, so the button still closes the dialog.
        holder.getView<View>(R.id.btn_negative).setOnClickListener { dialog.dismiss(); params.onNegativeClick?.invoke(dialog) }
        holder.setText(R.id.btn_positive, params.parse("extras_positive_text"))
        holder.getView<View>(R.id.btn_positive).setOnClickListener { dialog.dismiss(); params.onPositiveClick?.invoke(dialog) }
    }
}
