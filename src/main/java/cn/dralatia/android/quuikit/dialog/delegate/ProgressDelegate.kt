/*
 * Renders the progress dialog's body from the dialog_delegate_progress layout and fills its title
 * from the extras_title parameter when the dialog binds.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

/**
 * 加载中的提示框
 *
 * 转圈的进度条下面显示标题（extras_title）。
 */
class ProgressDelegate : BaseDelegate() {

    /**
     * The layout is inflated without a parent, so the layout params of the XML root are not
     * applied here.
     */
    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_progress, null)

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        // If parse gives null, the TextView shows empty text.
        holder.setText(R.id.tv_title, params.parse("extras_title"))
    }
}
