/*
 * A card that shows a failed-authentication result. The caller supplies its image, title,
 * description and one action button through render, after init has inflated the layout.
 */
package cn.dralatia.filoink.account_module.auth.company.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewAuthFailCardViewBinding

class AuthFailedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewAuthFailCardViewBinding

    init {
        // Inflating with this card as parent and attaching at once makes the bound layout the
        // card's content.
        binding = ViewAuthFailCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(
        @DrawableRes img:Int,
        title:String,
        desc:String,
        btnText:String,
        clickLi:OnClickListener
    ){
        binding.ivImg.setImageResource(img)
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        binding.nextBtn.text = btnText
        // The caller's listener is wrapped by throttleFirstClick rather than set on the button
        // directly.
        binding.nextBtn.throttleFirstClick {
            clickLi.onClick(this)
        }
    }
}
