/*
 * Shows a confirmation card for refunding a coin package inside a kongzue CustomDialog. The static
 * show creates the view, fills in the refund amount and the remaining coins through render, and
 * wires the two bottom-bar buttons. The negative button only dismisses the dialog, while the
 * positive button runs the caller's callback and then dismisses. The constructor must inflate the
 * binding before render or the button accessors are used, since they all read from it. The dialog
 * is built as non-cancelable, so the two buttons are the ways to close it.
 */
package cn.dralatia.filoink.account_module.investrecord.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogCoinRefundConfirmBinding
import cn.dralatia.filoink.ext.dp2px
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class CoinRefundDialog : QMUIFrameLayout {

    private lateinit var mBinding: DialogCoinRefundConfirmBinding

    companion object {

        fun show(ctx: Context?, onRefundClick: Runnable, coinNum: String, amount: String) {
            // A null context, or any context that is not an AppCompatActivity, returns quietly, so
            // no dialog appears and the callback never runs.
            if (ctx !is AppCompatActivity) return
            CustomDialog.build(
                ctx,
                CoinRefundDialog(ctx),
            ) { dialog, view ->
                view as CoinRefundDialog
                // The constructor sets only the fixed text, so the per-call amount and coin values
                // must be filled in here, once the view exists.
                view.render(coinNum, amount)
                view.leftText.throttleFirstClick {
                    dialog.doDismiss()
                }
                view.rightText.throttleFirstClick {
                    // The callback runs before the dismissal, while the dialog is still on screen.
                    onRefundClick.run()
                    dialog.doDismiss()
                }
            }.setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // The card fills the width minus 38 dp on each side, and its height wraps the
                    // content.
                    marginStart = 38.dp2px()
                    marginEnd = 38.dp2px()
                }).setCancelable(false)
                .show()
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing attach=true makes the inflated layout a child of this frame, and mBinding has to
        // be assigned before leftText and rightText are touched below.
        mBinding = DialogCoinRefundConfirmBinding.inflate(LayoutInflater.from(context), this, true)
        this.setRadius(12.dp2px())
        this.setBackgroundColor(Color.WHITE)

        // SpanUtils applies each setForegroundColor to the segment appended just before it, so the
        // middle segment gets its own color between two segments of the same color.
        mBinding.tvContent.text = SpanUtils()
            .append("申请退款后该套餐剩余印币将会失效，退款金额将在")
            .setForegroundColor(Color.parseColor("#6896E0"))
            .append("7个工作日")
            .setForegroundColor(Color.parseColor("#D5532A"))
            .append("内到账。")
            .setForegroundColor(Color.parseColor("#6896E0"))
            .create()
        leftText.text = "取消"
        rightText.text = "申请退款"
    }


    fun render(coinNum: String, amount: String) {
        // Both values are shown as given, with no formatting; for example, amount "12.50" appears
        // as ￥12.50.
        renderLabel(mBinding.resetAmount.leftLabel, mBinding.resetAmount.rightLabel, "预计退款金额", "￥${amount}")

        renderLabel(mBinding.resetCoin.leftLabel, mBinding.resetCoin.rightLabel, "套餐剩余印币", "$coinNum 印币 ")
    }

    private fun renderLabel(leftText: TextView, rightText: TextView, leftLabel: String, rightLabel: String) {
        leftText.text = leftLabel
        rightText.text = rightLabel

    }


    /**
     * These getters read the binding on every access, so they are valid only after the constructor
     * has run.
     */
    val leftText: TextView
        get() = mBinding.bottomBar.btnNegative

    val rightText: TextView
        get() = mBinding.bottomBar.btnPositive


}
