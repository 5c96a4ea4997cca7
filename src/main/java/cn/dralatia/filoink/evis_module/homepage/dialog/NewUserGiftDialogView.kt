/*
 * Shows a new-user gift layout as a non-cancelable CustomDialog. The bind callback reaches into
 * the view's private binding, which Kotlin allows from the companion object. It makes both
 * imNewUser and btnClose do nothing but dismiss the dialog. The dismiss listener then runs
 * onClosed, so the caller hears that the dialog is gone whichever button was pressed.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.databinding.DialogViewNewUserGiftDialogBinding
import com.kongzue.dialog.v3.CustomDialog

class NewUserGiftDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    private val binding: DialogViewNewUserGiftDialogBinding = DialogViewNewUserGiftDialogBinding
        .inflate(LayoutInflater.from(context), this, true)


    companion object {

        fun show(ctx: AppCompatActivity, onClosed: Runnable) {
            CustomDialog.show(ctx, NewUserGiftDialogView(ctx)) { dialog, view ->
                (view as NewUserGiftDialogView).also {
                    it.binding.apply {
                        imNewUser.setOnClickListener {
                            dialog.doDismiss()

                        }
                        btnClose.setOnClickListener {
                            dialog.doDismiss()
                        }
                    }
                }
            }.setOnDismissListener {
                onClosed.run()
            }
                .setCancelable(false)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(-2, -2))
                .show()
        }

    }
}
