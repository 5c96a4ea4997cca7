package cn.dralatia.android.quuikit.viewpager2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.holder.HolderViewCache
import cn.dralatia.android.quuikit.holder.HolderViews

class ViewPager2Holder(containerView: View) : RecyclerView.ViewHolder(containerView), HolderViews by HolderViewCache(containerView) {

    /**
     * Runs block on this holder with the value the getter gives.
     */
    fun <T> bind(getter: () -> T, block: ViewPager2Holder.(T) -> Unit) {
        block(getter())
    }
}
