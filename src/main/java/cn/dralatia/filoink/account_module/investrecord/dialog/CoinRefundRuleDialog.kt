/*
 * Shows a card explaining the refund rules inside a kongzue CustomDialog, closed by an image
 * button. The static show creates the view, makes the button dismiss the dialog and sets the side
 * margins. Unlike the refund confirmation, it leaves the dialog's cancel behaviour at its default.
 * The constructor inflates the binding, rounds the corners and sets a white background, and
 * closeBtn reads from that binding.
 */
package cn.dralatia.filoink.account_module.investrecord.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.filoink.databinding.DialogViewCoinRedundRuleBinding
import cn.dralatia.filoink.ext.dp2px
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class CoinRefundRuleDialog : QMUIFrameLayout {

    private lateinit var mBinding: DialogViewCoinRedundRuleBinding

    companion object {

        fun show(ctx: Context?) {
            // A null context, or any context that is not an AppCompatActivity, shows nothing.
            if (ctx !is AppCompatActivity) return
            CustomDialog.build(
                ctx,
                CoinRefundRuleDialog(ctx),
            ) { dialog, view ->
                view as CoinRefundRuleDialog
                // Dismissing the dialog is the only action wired to this view.
                view.closeBtn.setOnClickListener {
                    dialog.doDismiss()
                }

            }.setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // The card fills the width minus 40 dp on each side.
                    marginStart = 40.dp2px()
                    marginEnd = 40.dp2px()
                }).show()
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with attach=true puts the layout inside this frame, and closeBtn depends on
        // this assignment.
        mBinding = DialogViewCoinRedundRuleBinding.inflate(LayoutInflater.from(context), this, true)
        this.setRadius(12.dp2px())
        this.setBackgroundColor(Color.WHITE)

    }


    val closeBtn: AppCompatImageView
        get() = mBinding.clsoeBtn


}
