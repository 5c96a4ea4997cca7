package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onBottom when a scroll down shows the last row. Only a LinearLayoutManager (or a subclass)
 * is supported; with any other layout manager nothing is reported.
 */
class OnBottomListener(
    private val layoutManager: RecyclerView.LayoutManager?,
    private val onBottom: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
            onBottom()
        }
    }
}
