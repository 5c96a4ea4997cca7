package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

/**
 * Renders one kind of dialog content. QuDialog calls onCreateView, then onCreateHolder, then
 * onBindHolder, and onViewDestroyed when it is dismissed.
 */
abstract class BaseDelegate {

    abstract fun onCreateView(inflater: LayoutInflater): View

    open fun onCreateHolder(holder: DialogHolder, dialogInterface: QuDialog) {}

    abstract fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog)

    open fun onViewDestroyed() {}
}
