/*
 * Builds a two-button dialog showing a title, a provider logo and name, and a price, each parsed
 * from the dialog params by string key. The cancel and confirm buttons get fixed labels and call
 * their optional callbacks.
 */
package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.baselib.R

internal class FLNotarizeDelegate : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_delegate_fl_notarize, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tv_title, params.parse<CharSequence>("extras_title"))
        // The "provider_icon" value is parsed as a Number and narrowed with toInt() before being
        // used as an image resource id.
        holder.setImageResource(R.id.iv_provider_logo, params.parse<Number>("provider_icon").toInt())
        holder.setText(R.id.tv_provider_name, params.parse<CharSequence>("provider_name"))
        holder.setText(R.id.tv_price, params.parse<CharSequence>("price"))

        holder.setText(R.id.btn_negative, "取消")
        // Each button dismisses first and then runs its callback. A null callback only closes the
        // dialog.
        holder.getView<View>(R.id.btn_negative).setOnClickListener {
            dialog.dismiss()
            params.onNegativeClick?.invoke(dialog)
        }
        holder.setText(R.id.btn_positive, "确认")
        holder.getView<View>(R.id.btn_positive).setOnClickListener {
            dialog.dismiss()
            params.onPositiveClick?.invoke(dialog)
        }
    }
}
