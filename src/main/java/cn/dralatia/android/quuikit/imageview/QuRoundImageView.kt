package cn.dralatia.android.quuikit.imageview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.android.quuikit.RoundViewOutlineProvider
import cn.dralatia.android.quuikit.dp2px
import com.bumptech.glide.Glide

/**
 * An image clipped to a rectangle with 4dp round corners.
 */
class QuRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = RoundViewOutlineProvider(dp2px(context, 4))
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
