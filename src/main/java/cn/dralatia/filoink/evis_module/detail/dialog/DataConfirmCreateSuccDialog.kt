/*
 * Shows a success notice whose confirm button both closes the dialog and runs an action supplied
 * by the caller. showDialog creates the view and builds a CustomDialog around it, then attaches
 * the click handler in the build callback. The dialog is not cancellable, so cancelling does not
 * close it without that action running. The layout is inflated in init, before any listener is
 * attached.
 */
package cn.dralatia.filoink.evis_module.detail.dialog

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogBaoquanCreateSuccBinding

import com.kongzue.dialog.v3.CustomDialog

class DataConfirmCreateSuccDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: DialogBaoquanCreateSuccBinding? = null

    init {
        binding = DialogBaoquanCreateSuccBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun setOnConfirmClickLi(li: () -> Unit) {
        binding?.confirmBtn?.throttleFirstClick {
            li.invoke()
        }
    }

    companion object {

        fun showDialog(act: Activity, onConfirmClick: () -> Unit) {
            if (!(act is AppCompatActivity)) {
                return
            }
            val dialog = DataConfirmCreateSuccDialog(act)
            CustomDialog.build(act, dialog) { dialog, v ->
                val d = v as DataConfirmCreateSuccDialog
                d.setOnConfirmClickLi {
                    // The dismiss call comes first, so onConfirmClick runs after the dialog has
                    // been told to close.
                    dialog?.doDismiss()
                    onConfirmClick.invoke()
                }
            }
                .setCancelable(false)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .show()
        }

    }

}
