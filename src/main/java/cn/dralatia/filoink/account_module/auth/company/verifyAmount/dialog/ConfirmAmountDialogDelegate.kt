/*
 * Builds the amount-verification tips dialog: onCreateView inflates its layout, then onBindHolder
 * writes four numbered tips and wires the close button. Tip 1 is plain text. Tips 2 to 4 are
 * QuSpan rich text in which each figure (72, 5, 7, 1) gets a fixed highlight color and the words
 * around it get the paragraph color. InputAmountView adds this delegate to a QuDialogFragment when
 * its tips icon is tapped.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.ext.res2ColorInt

class ConfirmAmountDialogDelegate : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {
        // Inflated with a null parent; the builder in InputAmountView sets the dialog to 320dp
        // wide with wrap-content height.
        return inflater.inflate(R.layout.dialog_org_auth_confirm_amount, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(
            R.id.tips1,
            "1. 请在银行流水明细中查看打款金额，正确输入才能通过认证;"
        )
        val paragraphColor = R.color.textParagraphColor.res2ColorInt()

        val colorPrimary = Color.parseColor("#2D7FEB")

        // Every append is followed by a setColor, so each piece of text is paired with its own
        // color; richTxt turns the built span into the CharSequence passed to setText.
        val tips2 = QuSpan.Builder()
            .append("2. 如果超过")
            .setColor(paragraphColor)
            .append("72")
            .setColor(colorPrimary)
            .append("小时，您的银行卡内没有查询到汇款金额，可能银行退票，请及时联系客服人员；")
            .setColor(paragraphColor)
            .create()
            .richTxt()

        val tips3 = QuSpan.Builder()
            .append("3.受银行结算时间影响，打款到账时间")
            .setColor(paragraphColor)
            .append("5")
            .setColor(colorPrimary)
            .append("分钟至")
            .setColor(paragraphColor)
            .append("7")
            .setColor(colorPrimary)
            .append("小时不等，请耐心等待;")
            .setColor(paragraphColor)
            .create()
            .richTxt()

        val tips4 = QuSpan.Builder()
            .append("4.由于银行返回打款信息有延迟，如遇实际到账无法输入确认金额的情况，建议")
            .setColor(paragraphColor)
            .append("1")
            .setColor(colorPrimary)
            .append("天后重试。")
            .setColor(paragraphColor)
            .create()
            .richTxt()

        holder.setText(R.id.tips2, tips2)
        holder.setText(R.id.tips3, tips3)
        holder.setText(R.id.tips4, tips4)

        // Uses the dialog instance handed to onBindHolder, so the close button dismisses the same
        // dialog that is being bound.
        holder.getView<View>(R.id.closeBtn).setOnClickListener {
            dialog.dismiss()
        }
    }

}
