/*
 * A white card for a successful authentication. renderTop fills the image and headline, and
 * renderBottom fills a section heading plus one label/content row per pair. The layout is already
 * inflated in init, so the two render calls are independent and can be made in any order.
 */
package cn.dralatia.filoink.account_module.auth.company.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.databinding.ViewOrgPersonAuthSuccessBinding

class AuthSuccessCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewOrgPersonAuthSuccessBinding

    init {
        binding = ViewOrgPersonAuthSuccessBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundColor(Color.WHITE)

    }

    fun renderTop(
        @DrawableRes img:Int,
        desc:String
    ){
        binding.ivSuccess.setImageResource(img)
        binding.tvTitle.text = desc
    }

    fun renderBottom(
        section:String,
    items:List<Pair<String,String>>
    ){
        binding.tvSection.text = section
        // Clearing first makes each call replace the previous rows rather than add to them, and an
        // empty list leaves no rows.
        binding.lineContainer.removeAllViews()
        items.forEach { currentItem->
            binding.lineContainer.addView(buildLine(currentItem))
        }
    }


    private fun buildLine(
        input:Pair<String,String>
    ):View{
        val v = binding.lineContainer.createChildView(R.layout.view_auth_item_info,false)
        // The pair's first value fills the label and its second fills the content, so ("Name",
        // "X") gives a row labelled Name that shows X.
        v.findViewById<TextView>(R.id.tv_label).setText(input.first)
        v.findViewById<TextView>(R.id.tvContent).setText(input.second)
        return v
    }

}
