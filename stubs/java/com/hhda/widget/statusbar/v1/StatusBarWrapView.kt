// Stand-in for com.hhda.widget.statusbar.v1 (a library no registry serves): a frame whose top
// padding is the status bar's height, so its children sit below the bar.
package com.hhda.widget.statusbar.v1

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils

class StatusBarWrapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setPadding(paddingLeft, BarUtils.getStatusBarHeight(), paddingRight, paddingBottom)
    }
}
