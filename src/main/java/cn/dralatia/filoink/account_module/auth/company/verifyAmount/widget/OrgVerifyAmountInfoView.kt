/*
 * Shows three label/value rows for bank branch, account number and remaining transfer count.
 * render rewrites all six texts on each call. The constructor renders empty strings with a count
 * of 3 until the caller supplies real values.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.dralatia.filoink.R

class OrgVerifyAmountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_org_verify_amount_item, this)
        render("", "", 3)
    }

    fun render(branchNameStr: String, bankNumberStr: String, restTime: Long?) {
        // Each row reuses the ids tvLabel and tvContent, so the lookup goes through the row
        // container first; a flat lookup would return only the first match.
        findViewById<View>(R.id.bank_name).findViewById<TextView>(R.id.tvLabel).text = "企业开户行"
        findViewById<View>(R.id.bank_name).findViewById<TextView>(R.id.tvContent).text = branchNameStr
        findViewById<View>(R.id.bank_number).findViewById<TextView>(R.id.tvLabel).text = "企业开户行账号"
        findViewById<View>(R.id.bank_number).findViewById<TextView>(R.id.tvContent).text = bankNumberStr
        findViewById<View>(R.id.rest_times).findViewById<TextView>(R.id.tvLabel).text = "剩余打款次数"
        findViewById<View>(R.id.rest_times).findViewById<TextView>(R.id.tvContent).text = "${restTime}次"
    }

}
