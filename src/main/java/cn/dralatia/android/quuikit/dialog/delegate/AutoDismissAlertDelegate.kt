/*
 * Shows a one-button alert that closes itself. Each bind stores the params, holder and dialog,
 * fills the texts, sets up the button and restarts a five-second countdown. Each tick rewrites the
 * button label with the seconds left. When the countdown finishes it dismisses the stored dialog,
 * and tearing down the view cancels it.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.app.Dialog
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog

/**
 * 提示框，5秒后自动关闭，确认按钮上显示剩余秒数
 */
class AutoDismissAlertDelegate : BaseDelegate() {
    private var timer: Timer = Timer()
    private var mParams: QuDialog.Params? = null
    private var mHolder: DialogHolder? = null
    private var mDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.dialog_delegate_alert, null)

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        mParams = params
        mHolder = holder
        //标题
        holder.setText(R.id.tv_title, params.parse("extras_title"))
        //内容
        holder.setText(R.id.tv_content, params.parse("extras_message"))
        holder.setText(R.id.btn_positive, params.parse("extras_positive_text"))
        holder.getView<View>(R.id.btn_positive).setOnClickListener {
            dialog.dismiss();
            params.onPositiveClick?.invoke(dialog)
        }
        // Kept so the timer's finish can dismiss the dialog after this bind has returned.
        mDialog = dialog as Dialog
        // Cancelling before starting means a second bind restarts the countdown from five seconds
        // instead of leaving the earlier ticks queued.
        timer.cancel()
        timer.start()

    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Stops the countdown so it no longer rewrites views or dismisses once the view is gone.
        timer.cancel()
    }

    private inner class Timer : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            mDialog?.dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (mHolder != null && mParams != null) {
                mHolder?.setText(
                    R.id.btn_positive,
                    mParams?.parse<String>("extras_positive_text") + "(${millisUntilFinished / 1000}S)"
                )
            }
        }

    }
}
