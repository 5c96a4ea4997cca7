/*
 * The default load-more footer: a full-width TextView, 44dp tall, with 13sp grey text that names
 * the current footer state.
 */
package cn.dralatia.android.quuikit.loadmore

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.dp2px

/**
 * A centred one-line footer text for each state; empty while more data can be loaded.
 */
class BuildInDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        TextView(parent.context).apply {
            // Uses RecyclerView.LayoutParams because the view is placed directly as a RecyclerView
            // row.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(parent.context, 44))
            gravity = Gravity.CENTER
            textSize = 13f
            setTextColor(Color.parseColor("#999999"))
        }

    override fun onBindView(view: View, state: ILoadMore.State) {
        (view as TextView).text = when {
            state.loading -> "加载中..."
            state.failed -> "加载失败"
            !state.hasMore -> "没有更多了"
            else -> ""
        }
    }
}
