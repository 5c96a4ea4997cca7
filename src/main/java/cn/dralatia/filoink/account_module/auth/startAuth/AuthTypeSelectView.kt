/*
 * Draws one verification-type card, a white layout with 4dp rounded corners that inflates the card
 * binding into itself and fills it from a State. The State is also an ItemVO and carries a title,
 * content text, a drawable resource and a path. render copies only the title, content and icon
 * onto the views, so each call replaces the card's visible content.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.databinding.DelegateAuthCardBinding

import com.blankj.utilcode.util.ConvertUtils
import com.qmuiteam.qmui.layout.QMUILinearLayout

class AuthTypeSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUILinearLayout(context, attrs, defStyleAttr) {

    data class State(
        val title: String,
        val content: String,
        @DrawableRes val icon: Int,
        val path: String,
    ) : ItemVO

    private var binding: DelegateAuthCardBinding

    init {
        radius = ConvertUtils.dp2px(4f)
        setBackgroundColor(Color.WHITE)
        binding = DelegateAuthCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(state: State) {
        binding.tvTitle.setText(state.title)
        binding.tvContent.setText(state.content)
        binding.ivBg.setImageResource(state.icon)
    }
}
