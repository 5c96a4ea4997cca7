/*
 * Shows a bottom sheet with a list and a cancel button. When the holder is created, the list is
 * bound to an adapter with one row delegate. Each bind pushes the "items" param into the list.
 * Clicking a row dismisses the dialog and then passes that row's state to the constructor
 * callback.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update

/**
 * 底部的SheetDialog的代理
 *
 *
 */
class BottomSheetDelegate(
    private val onItemClick: (ListItemDelegate.State) -> Unit
) : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_bottomsheet, null)

    override fun onCreateHolder(holder: DialogHolder, dialogInterface: QuDialog) {
        holder.getView<RecyclerView>(R.id.rcv_list)
            .bind()
            .add(ListItemDelegate { state ->
                _onItemClick(
                    dialogInterface = dialogInterface,
                    state = state
                )
            })
            .initialize()
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        // 绑定数据
        holder.getView<RecyclerView>(R.id.rcv_list).update(params.parse("items"))
        // The cancel label is fixed here rather than read from the params, and the button only
        // dismisses without calling any callback.
        holder.setText(R.id.btn_negative, "取消")
        holder.getView<View>(R.id.btn_negative).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Dismissal comes before the callback, so the callback runs with the sheet already closing.
     */
    private fun _onItemClick(
        dialogInterface: QuDialog,
        state: ListItemDelegate.State
    ) {
        dialogInterface.dismiss()
        onItemClick.invoke(state)
    }
}
