/*
 * Shows an error or empty-state placeholder: the view inflates its layout into itself, then render
 * fills an image, a title and a retry label. showNetworkError and showEmpty are presets over
 * render. onRetryClick wires the retry label to a caller's listener.
 */
package cn.dralatia.filoink.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick

import com.hhda.andcommon.util.ifShow

import kotlinx.android.synthetic.main.view_error_placeholder.view.*

class CommonErrorPlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated children to this view, so iv_img,
        // tv_title and tv_retry resolve; render and onRetryClick depend on it.
        View.inflate(context, R.layout.view_error_placeholder, this)
    }

    // A null title or retry keeps the label's previous text, and ifShow gets false for null or
    // blank values. For example, showEmpty passes retry = null, so ifShow(false) is applied to the
    // retry label.
    fun render(img: Int, title: String?, retry: String?) {
        iv_img.setImageResource(img)
        tv_title.run {
            title?.let {
                text = title
            }
            ifShow(!title.isNullOrBlank())
        }
        tv_retry.run {
            retry?.let { text = retry }
            ifShow(!retry.isNullOrBlank())
        }
    }

    fun showNetworkError() {
        // Both strings are non-blank, so title and retry label both get ifShow(true).
        render(R.drawable.ic_status_network_error, " 网络加载失败", "重新加载")
    }

    fun showEmpty(
        @DrawableRes emptyRes: Int = R.drawable.ic_placeholder_empty,
        emptyText: String = "没有数据"
    ) {
        render(emptyRes, emptyText, null)
    }

    // Retry taps only matter after a render with non-blank retry text, such as showNetworkError;
    // clicks go through throttleFirstClick before reaching li.
    fun onRetryClick(li: View.OnClickListener) {
        tv_retry.throttleFirstClick {
            li.onClick(this)
        }
    }
}
