package cn.dralatia.filoink.update

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.databinding.DialogAppUpdateBinding

import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialog.v3.CustomDialog

/**
 * The new-release dialog: release notes in a WebView, with "ignore" and "update" buttons. A
 * forced update has no ignore button and can't be cancelled.
 */
class UpdateDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(releaseMessage: String, isForce: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
        // The release notes may be HTML, so they are shown as a page rather than plain text.
        binding.webview.loadDataWithBaseURL(null, releaseMessage, "text/html", "utf-8", null)
        binding.ignoreBtn.visibility = if (isForce) View.GONE else View.VISIBLE
        binding.btnDivider.visibility = if (isForce) View.GONE else View.VISIBLE
        binding.ignoreBtn.setOnClickListener { onCancel() }
        binding.updateBtn.setOnClickListener { onConfirm() }
    }

    companion object {
        /**
         * Each button closes the dialog first, then runs its callback.
         */
        fun showDialog(
            activity: AppCompatActivity,
            releaseMessage: String,
            isForce: Boolean,
            onCancel: () -> Unit,
            onConfirm: () -> Unit
        ) {
            val lp = RelativeLayout.LayoutParams(-1, -2).apply {
                marginStart = ConvertUtils.dp2px(40f)
                marginEnd = ConvertUtils.dp2px(40f)
            }
            CustomDialog.build(activity, UpdateDialogView(activity)) { dialog, v ->
                (v as UpdateDialogView).render(releaseMessage, isForce, {
                    dialog.doDismiss()
                    onCancel()
                }, {
                    dialog.doDismiss()
                    onConfirm()
                })
            }
                .setCancelable(!isForce)
                .setCustomLayoutParams(lp)
                .show()
        }
    }
}
