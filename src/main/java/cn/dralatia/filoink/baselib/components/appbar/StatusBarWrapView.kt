/*
 * Frame layout that moves its content below the status bar by setting its top padding to the
 * status bar height, keeping the other paddings.
 */
package cn.dralatia.filoink.baselib.components.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.blankj.utilcode.util.BarUtils

class StatusBarWrapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var statusBarHeight = -1

    init {
        // statusBarHeight starts at -1, so this branch always runs once during construction.
        if (statusBarHeight < 0) {
            statusBarHeight = BarUtils.getStatusBarHeight()
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }
    }
}
