/*
 * Shows a failure notice as a custom dialog whose confirm button closes it. showDialog creates
 * this view and hands it to CustomDialog, then wires the button to dismiss that dialog inside the
 * build callback. The view inflates its layout during construction, so the button exists before
 * any listener is set. The dialog can be cancelled and is inset 50 dp from each side.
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
import cn.dralatia.filoink.databinding.DialogBaoquanCreateFailedBinding

import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialog.v3.CustomDialog

class DataConfirmCreateFailDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: DialogBaoquanCreateFailedBinding? = null

    init {
        binding = DialogBaoquanCreateFailedBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * The click reaches li only through throttleFirstClick on the confirm button. Nothing is
     * attached if binding is null.
     */
    fun setButtonClickLi(li: () -> Unit) {
        binding?.confirmBtn?.throttleFirstClick {
            li.invoke()
        }
    }

    companion object {

        fun showDialog(act: Activity) {
            // Any Activity that is not an AppCompatActivity makes this return without showing a
            // dialog.
            if (!(act is AppCompatActivity)) {
                return
            }
            val customLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            customLayoutParams.setMarginStart(ConvertUtils.dp2px(50f))
            customLayoutParams.marginEnd = ConvertUtils.dp2px(50f)
            // Dismissal is wired inside the build callback because that is where the dialog
            // instance is handed back alongside the view.
            CustomDialog.build(act, DataConfirmCreateFailDialog(act)) { dialog, v ->
                val d = v as DataConfirmCreateFailDialog
                d.setButtonClickLi {
                    dialog.doDismiss()
                }
            }
                .setCancelable(true)
                .setCustomLayoutParams(customLayoutParams)
                .show()
        }

    }

}
