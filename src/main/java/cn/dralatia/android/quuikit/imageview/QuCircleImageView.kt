package cn.dralatia.android.quuikit.imageview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * An image clipped to a circle (an oval if the view is not square).
 */
class QuCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    /**
     * Loads url with Glide; a holder id of 0 means none.
     */
    fun render(url: String, @DrawableRes placeHolderId: Int = 0, @DrawableRes errorHolderId: Int = 0) {
        Glide.with(this)
            .load(url)
            .placeholder(placeHolderId)
            .error(errorHolderId)
            .into(this)
    }
}
