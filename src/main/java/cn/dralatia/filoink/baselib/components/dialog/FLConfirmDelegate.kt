/*
 * Builds a one-button confirmation dialog. It inflates its layout, then fills the title, message
 * and button label from values parsed out of the dialog params under fixed string keys.
 */
package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.baselib.R

internal class FLConfirmDelegate : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_delegate_fl_confirm, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tv_title, params.parse<CharSequence>("extras_title"))
        holder.setText(R.id.tv_content, params.parse<CharSequence>("extras_message"))

        holder.setText(R.id.btn_confirm, params.parse<CharSequence>("extras_positive_text"))
        // The dialog is dismissed before onPositiveClick runs. If that callback is null, the tap
        // only closes the dialog.
        holder.getView<View>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            params.onPositiveClick?.invoke(dialog)
        }
    }
}
