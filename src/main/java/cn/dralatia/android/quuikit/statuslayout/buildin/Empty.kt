/*
 * Shows an empty-data page inside the status adapter. isForViewType claims Empty.State values, and
 * onCreateView inflates the shared status layout. onBindHolder fills in the image and text through
 * the companion render. It then passes a constant-false condition for the retry button, and a
 * condition for the image that follows the state's isEmpty flag.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.statuslayout.BaseDelegate
import cn.dralatia.android.quuikit.statuslayout.StatusAdapter
import cn.dralatia.android.quuikit.statuslayout.StatusVO

class Empty : BaseDelegate() {

    override fun isForViewType(status: StatusVO): Boolean {
        return status is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        return inflater.inflate(R.layout.uikit_status_layout, parent, false)
    }

    override fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO) {
        holder.bind({ status }) { view, vo ->
            val data = vo as State
            render(view, data)
            // Render has already set the retry view to GONE, and this passes the constant-false
            // condition for the same view.
            ifShow(view.findViewById(R.id.tv_retry), FalseCondition)
            // isEmpty defaults to false, so a default State gives the image a false condition.
            ifShow(view.findViewById(R.id.iv_img), IsEmptyCondition(data))
        }
    }

    class State(
        val img: Int = R.mipmap.ic_status_loading,
        val text: String = "没有数据啦",
        val isEmpty: Boolean = false
    ) : StatusVO

    companion object {
        fun render(view: View?, data: State) {
            // A null view returns without touching anything, so callers may pass a view that might
            // not exist.
            if (view == null) return
            view.findViewById<ImageView>(R.id.iv_img).setImageResource(data.img)
            view.findViewById<TextView>(R.id.tv_title).text = data.text
            view.findViewById<View>(R.id.tv_retry).visibility = View.GONE
        }
    }
}
