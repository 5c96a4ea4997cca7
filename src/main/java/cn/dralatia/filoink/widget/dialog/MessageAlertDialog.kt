/*
 * Shows a modal message card with a title, body text and a close button, built as a rounded white
 * QMUI frame that a CustomDialog hosts. The static show builds the view and sets a 40 dp margin on
 * each side. The dialog's bind callback then calls render with the texts, the body gravity and a
 * dismiss action. render relies on the binding that init has already inflated.
 */
package cn.dralatia.filoink.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.databinding.DialogMessageAlertBinding
import cn.dralatia.filoink.ext.dp2px

import com.blankj.utilcode.util.ConvertUtils
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class MessageAlertDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    QMUIFrameLayout(context, attrs, defStyle) {
    companion object {
        fun show(context: Context?, title: CharSequence, content: CharSequence, gravity: Int) {
            // A null context or one that is not an AppCompatActivity returns here silently, with
            // no dialog and no error.
            if (context !is AppCompatActivity) {
                return
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card spans the width minus the
            // margins, and its height fits the content.
            val p = RelativeLayout.LayoutParams(-1, -2).apply {
                marginStart = ConvertUtils.dp2px(40f)
                marginEnd = ConvertUtils.dp2px(40f)
            }
            // Cancelling is turned off, so dismissal is left to the close button, whose listener
            // calls doDismiss on the hosting dialog.
            CustomDialog
                .build(
                    context, MessageAlertDialog(context), { dialog, view ->
                        (view as MessageAlertDialog).render(title, content, { dialog.doDismiss() }, gravity)
                    }
                )
                .setCancelable(false)
                .setCustomLayoutParams(p)
                .show()
        }
    }

    private lateinit var binding: DialogMessageAlertBinding

    init {
        binding = DialogMessageAlertBinding.inflate(LayoutInflater.from(context), this, true)
        // 0xffffffff is opaque white; toInt wraps the Long literal into the negative Int form that
        // Android color ints use.
        setBackgroundColor(0xffffffff.toInt())
        radius = 4.dp2px()
    }

    fun render(title: CharSequence, content: CharSequence, onCloseClick: View.OnClickListener, gravity: Int) {
        binding.tvTitle.text = title
        binding.closeBtn.setOnClickListener {
            onCloseClick.onClick(binding.closeBtn)
        }
        binding.tvContent.text = content
        binding.tvContent.gravity = gravity
    }
}
