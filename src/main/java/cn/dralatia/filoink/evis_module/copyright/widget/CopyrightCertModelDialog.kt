/*
 * Wraps an inflated dialog layout in a FrameLayout and shows it through CustomDialog as a
 * cancelable sheet aligned to the bottom, with full width and wrapped height. The companion show
 * builds the view, and the dialog's init callback wires the view's close button to dismiss the
 * dialog.
 */
package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.databinding.DialogCopyrightSertModelBinding
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog

class CopyrightCertModelDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    private var mBinding: DialogCopyrightSertModelBinding =
        DialogCopyrightSertModelBinding.inflate(LayoutInflater.from(context), this, true)

    val closeBtn: ImageView
        get() {
            return mBinding.closeBtn
        }

    companion object {
        fun show(ctx: Context) {

            // Does nothing for any other Context, such as an application context.
            if (ctx !is AppCompatActivity) return

            CustomDialog.build(
                ctx,
                CopyrightCertModelDialog(ctx),
                { dialog, v ->

                    val dv = v as CopyrightCertModelDialog

                    dv.closeBtn.setOnClickListener {
                        dialog.doDismiss()
                    }

                }).setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(true)
                .show()
        }
    }
}
