/*
 * Builds two modal dialogs on the shared CommonStyleDialogView. One collects an exchange amount
 * and the other confirms a completed exchange. Both cast the supplied view to
 * CommonStyleDialogView, round it by 12dp, inflate their own content layout and attach a bottom
 * button bar. Each is then sized to full width minus side margins.
 */
package cn.dralatia.filoink.account_module.invest.dialog

import android.content.Context
import android.graphics.Color
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import cn.dralatia.filoink.R
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.widget.dialog.CommonStyleDialogView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialog.v3.CustomDialog
import java.math.BigDecimal

class CoinExchangeDialog {
    companion object {

        fun show(ctx: Context?, onConfirmClick: Consumer<Pair<String, CustomDialog>>) {
            // Only an AppCompatActivity can host the dialog. Any other context, or null, makes the
            // call return without showing anything.
            if (ctx !is AppCompatActivity) return

            CommonStyleDialogView.show(ctx) { dlg, view ->
                val root = view as CommonStyleDialogView
                root.setRadius(12.dp2px())
                root.setContent(R.layout.dialog_coin_exchange) { v ->
                }
                // The positive button does not dismiss the dialog. It passes the raw text of
                // exchangeInput, which may be empty, together with the dialog to the caller, and
                // the caller decides when to close it.
                root.setDefBottomBar(negativeTxt = "取消", positiveTxt = "确定", onNegativeClick = {
                    dlg.doDismiss()
                }, onPositiveClick = {
                    onConfirmClick.accept(Pair(root.findViewById<EditText>(R.id.exchangeInput).text.toString(), dlg))
                })
            }.setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2).apply {
                // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. The 40dp start and
                // 50dp end margins keep the dialog off the screen edges.
                marginStart = 40.dp2px()
                marginEnd = 50.dp2px()
            }).setCancelable(false).show()
        }

        fun showSuccess(ctx: Context?, coinNum: BigDecimal) {
            if (ctx !is AppCompatActivity) return

            CommonStyleDialogView.show(ctx) { dlg, view ->
                val root = view as CommonStyleDialogView
                root.setRadius(12.dp2px())
                // The message is three spans, and only the amount uses the app primary colour.
                root.setContent(R.layout.dialog_coin_exchange_success) { v ->
                    v.findViewById<TextView>(R.id.tvExchange).text = SpanUtils()
                        .append("您已成功兑换 ")
                        .setForegroundColor(Color.parseColor("#001026"))
                        .append(coinNum.toString())
                        .setForegroundColor(ColorUtils.getColor(R.color.color_app_primary))
                        .append(" 印币")
                        .setForegroundColor(Color.parseColor("#001026"))
                        .create()
                }
                // Unlike show(), this dialog leaves cancelability at its default, and its single
                // button just closes it.
                root.setDefBottomBar(positiveTxt = "我知道了", onPositiveClick = {
                    dlg.doDismiss()
                })
            }.setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2).apply {
                marginStart = 40.dp2px()
                marginEnd = 50.dp2px()
            }).show()
        }
    }
}
