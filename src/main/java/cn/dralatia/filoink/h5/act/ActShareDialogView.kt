/*
 * Builds a bottom-aligned share picker with two WeChat targets. show() wraps a new instance in a
 * CustomDialog. It wires the view's listener to dismiss the dialog and then pass the chosen type
 * code to the caller. The init block fills both buttons through buildShareItemView, and each one
 * reports its type through mOnShareClick. mOnShareClick stays null until setShareClickListener is
 * called.
 */
package cn.dralatia.filoink.h5.act

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogH5ShareBinding
import cn.dralatia.filoink.databinding.DialogH5ShareItemBinding

import com.hhda.andcommon.util.dp2px
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class ActShareDialogView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : QMUIFrameLayout(context, attrs) {

    companion object {
        const val SHARE_WX_SESSION = 1
        const val SHARE_WX_TIMELINE = 2

        fun show(
                ctx: Context,
                onShareClick: Consumer<Int>
        ) {
            // Any context that is not an AppCompatActivity returns at once, so no dialog appears
            // and onShareClick is never called.
            if (ctx !is AppCompatActivity) return

            CustomDialog.build(ctx, ActShareDialogView(ctx)) { dialog, view ->
                (view as ActShareDialogView).setShareClickListener {
                    // Dismissing first means the dialog is already closing before the caller's
                    // handler runs.
                    dialog.doDismiss()
                    onShareClick.accept(it)
                }
            }
                    .setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2))
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .show()
        }
    }

    /**
     * While this is null, button clicks are silently dropped.
     */
    private var mOnShareClick: Consumer<Int>? = null
    private lateinit var binding: DialogH5ShareBinding

    init {
        // Passing true inflates the layout straight into this frame layout as its child.
        binding = DialogH5ShareBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnWxSession.run {
            buildShareItemView(this, R.drawable.ic_pic_wechat_share, "微信", SHARE_WX_SESSION)
        }
        binding.btnWxTimeline.run {
            buildShareItemView(this, R.drawable.ic_pic_wechat_timeline_share, "朋友圈", SHARE_WX_TIMELINE)
        }
        this.setBackgroundColor(Color.WHITE)
        // 3: hide the radius on the bottom side
        this.setRadius(dp2px(10), 3)
    }

    /**
     * The binding parameter shadows the field and refers to one share item's own binding. Each
     * button's click sends the type passed here, for example SHARE_WX_TIMELINE (2) for the
     * timeline button.
     */
    private fun buildShareItemView(binding: DialogH5ShareItemBinding, icon: Int, title: String, type: Int) {
        binding.imShare.setImageResource(icon)
        binding.tvShare.text = title
        binding.shareBtn.throttleFirstClick {
            mOnShareClick?.accept(type)
        }
    }

    fun setShareClickListener(li: Consumer<Int>) {
        mOnShareClick = li
    }
}
