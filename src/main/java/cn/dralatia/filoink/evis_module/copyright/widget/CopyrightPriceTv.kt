/*
 * Renders a BigDecimal price as an integer part and, when there is one, a separate fractional part
 * that includes its dot.
 */
package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.dralatia.filoink.databinding.ViewEviCopyrightPriceBinding
import com.hhda.andcommon.util.ifShow
import java.math.BigDecimal

class CopyrightPriceTv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var mBinding: ViewEviCopyrightPriceBinding = ViewEviCopyrightPriceBinding
        .inflate(LayoutInflater.from(context), this, true)


    fun setPrice(price: BigDecimal) {

        // Stripping zeros first drops empty decimals: 12.50 shows 12 and .5, while 100.00 becomes
        // plain 100 and hides the suffix view.
        val priceStr = price.stripTrailingZeros().toPlainString()

        val idx = priceStr.indexOf(".")

        // The suffix view is hidden when there is no dot, so a fraction from an earlier call does
        // not linger.
        if (idx >= 0) {
            mBinding.tvPriceSuffix.ifShow(true)
            mBinding.tvPricePrefix.text = priceStr.substring(0, idx)
            mBinding.tvPriceSuffix.text = ".${priceStr.substring(idx + 1, priceStr.length)}"
        } else {
            mBinding.tvPriceSuffix.ifShow(false)
            mBinding.tvPricePrefix.text = priceStr
        }

    }
}
