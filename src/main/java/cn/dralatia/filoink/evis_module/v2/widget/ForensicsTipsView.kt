/*
 * A bordered frame layout that inflates the warning-tips layout into itself, and renderTips
 * replaces the label text.
 */
package cn.dralatia.filoink.evis_module.v2.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import cn.dralatia.filoink.R
import com.ruffian.library.widget.RFrameLayout

class ForensicsTipsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RFrameLayout(context, attrs, defStyle) {
    init {
        helper.setBorderColorNormal(Color.parseColor("#F2F7FE"))
        View.inflate(context, R.layout.view_forensics_warning_tips, this)
    }

    fun renderTips(txt: String) {
        findViewById<TextView>(R.id.feeLabel).text = txt
    }


}
