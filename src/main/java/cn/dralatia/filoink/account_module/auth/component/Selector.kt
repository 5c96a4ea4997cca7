/*
 * A clickable row that inflates view_auth_selector and shows a title plus either content or a
 * placeholder. render sets the texts and colors and keeps an arbitrary data object in originData
 * for callers to read back. onItemClick attaches one listener to the whole row.
 */
package cn.dralatia.filoink.account_module.auth.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.ext.res2ColorInt
import kotlinx.android.synthetic.main.view_auth_selector.view.*

class Selector: ConstraintLayout {

    var mClickLi: (() -> Unit)? = null
    var originData: Any? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_auth_selector, this)
    }

    fun render(title: String, content: String?, placeholder: String? = null, data: Any? = null) {
        this.tv_title.text = title
        // Null or blank content counts as no input: content "  " shows the placeholder in the
        // no-input color.
        if (content.isNullOrBlank()) {
            tvContent.text = placeholder
            tvContent.setTextColor(R.color.textNoInputColor.res2ColorInt())
        } else {
            tvContent.text = content
            tvContent.setTextColor(R.color.textMainColor.res2ColorInt())
        }
        this.originData = data

    }

    fun showDivider(show: Boolean) {
        this.divider.ifShow { show }
    }

    fun onItemClick(li: () -> Unit) {
        mClickLi = li
        // Each call replaces mClickLi and the row's listener, so only the latest listener fires.
        this.setOnClickListener {
            mClickLi?.invoke()
        }
    }
}
