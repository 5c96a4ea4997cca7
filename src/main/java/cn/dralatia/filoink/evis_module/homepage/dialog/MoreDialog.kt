/*
 * A FrameLayout whose imActivity view acts as the close control, shown through CustomDialog by
 * show. Throttled imActivity clicks run whichever Runnable onCloseBtnClick last stored. show's
 * bind callback stores one that dismisses the dialog. The dismiss listener then runs onClosed, so
 * the caller learns the dialog ended.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogHomeMoreDialogViewBinding
import com.blankj.utilcode.util.LogUtils
import com.kongzue.dialog.v3.CustomDialog

class MoreDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FrameLayout(context, attrs) {


    private val binding = DialogHomeMoreDialogViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This stays null until onCloseBtnClick is called, and an imActivity click does nothing until
     * then.
     */
    private var onClosedClickLi: Runnable? = null

    init {
        binding.imActivity.throttleFirstClick {

            onClosedClickLi?.run()
        }

    }

    fun onCloseBtnClick(li: Runnable) {
        onClosedClickLi = li
    }


    companion object {
        fun show(ctx: AppCompatActivity, onClosed: Runnable) {
            CustomDialog.show(ctx, MoreDialog(ctx)) { dialog, view ->
                (view as MoreDialog).onCloseBtnClick {
                    dialog.doDismiss()
                }
            }
                .setCancelable(false)
                .setOnDismissListener {
                    // This runs on every dismissal that CustomDialog reports, not only those
                    // started from imActivity.
                    onClosed.run()
                    LogUtils.d("MoreDialog onDialog close")
                }.show()
        }
    }


}
