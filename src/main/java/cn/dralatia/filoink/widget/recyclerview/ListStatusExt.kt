/*
 * Gives a RefreshLoadMoreView a default empty view, which is the shared status layout drawn in its
 * Empty state with a caption the caller can override.
 */
package cn.dralatia.filoink.widget.recyclerview

import android.view.View
import cn.dralatia.android.quuikit.statuslayout.buildin.Empty
import cn.dralatia.filoink.R
import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView

fun RefreshLoadMoreView.setDefEmptyView(title:String = "没有数据啦"){
    setEmptyView(R.layout.uikit_status_layout, object : RefreshLoadMoreView.ViewRender {
        override fun render(view: View, data: Any?) {
            Empty.render(view, Empty.State(text = title))
        }
    })
}
